/*
 * Shows one row per uploaded image, built from four parallel lists that are all read at the same
 * position. Each row shows the upload time, an image loaded with Glide behind a progress bar, the
 * upper-cased status, and buttons that open the annotation or the annotation-view screen with the
 * image's url and id. Rows whose status is pending also show approve and disapprove buttons. Each
 * of these posts a JSON status update with the image id and recordId. When the server answers with
 * a true "result", the host ViewImage reloads its images through loadImages.
 */
package com.example.croping_image;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public  final class ImageStatusAdapter extends RecyclerView.Adapter {
    //define the context
    Context context;

    //create the arraylist
    ArrayList<String> imageIds, imageUrls, uploadTimes, statuses;
    /**
     * recordId is sent as "image_record_id" with every approve or disapprove request from any row.
     */
    String recordId;

    //create the constructor
    public ImageStatusAdapter(Context context, ArrayList<String> imageIds, ArrayList<String>imageUrls, ArrayList<String> uploadTimes,ArrayList<String> statuses,String recordId) {
        this.context = context;
        this.imageIds = imageIds;
        this.imageUrls = imageUrls;
        this.uploadTimes = uploadTimes;
        this.statuses = statuses;
        this.recordId = recordId;
    }

    @Override
public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflate the layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.image_layout, parent, false);

        //create the constructor object
        ImageViewHolder holder = new ImageViewHolder(v);

        return holder;
    }
    @Override
public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates ImageViewHolder instances.
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

        //apply tag to label text
        final String uploadTag = "UPLOADED AT ";

        //show the upload time
        imageViewHolder.timestampText.setText(uploadTag + ":" + uploadTimes.get(position));
        // The bar is shown again on every bind because a recycled holder may still have it hidden
        // from an earlier load.
        imageViewHolder.progressBar.setVisibility(View.VISIBLE);
        //load the image and hide the progress bar once loading has finished or failed
        GlideApp.with(context)
                .load(imageUrls.get(position))
                .placeholder(R.drawable.gray)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default failure handling on
                        // the target after the bar is hidden.
                        imageViewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into imageView itself.
                        // Returning true would leave the view unset.
                        imageViewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageViewHolder.imageView);



        //for showing the  status of  image annotation
        final String statusTag = "STATUS : ";
        // For example, a status of "pending" shows as "STATUS : PENDING".
        imageViewHolder.statusText.setText(statusTag + statuses.get(position).toUpperCase());

        //handle do annotation button click
        imageViewHolder.doAnnotationButton.setOnClickListener(new View.OnClickListener() {
@Override
            public final void onClick(View v) {
                // position is fixed when the row is bound, so the click opens the image that was
                // at that index at bind time.
                Intent intent=new Intent(context,Label_image.class);
                intent.putExtra("url",imageUrls.get(position));
                intent.putExtra("image_id",imageIds.get(position));
                context.startActivity(intent);
            }
        });

        //handle see annotation  button click
        imageViewHolder.seeAnnotationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent=new Intent(context,See_annotation_validator.class);
                intent.putExtra("url",imageUrls.get(position));
                intent.putExtra("image_id",imageIds.get(position));
                context.startActivity(intent);
            }
        });



//checking the status is pending or not
        String image_status = statuses.get(position);


        // The comparison ignores case, so "Pending" also counts. Only pending rows get approve and
        // disapprove listeners, and show the buttons that a recycled row may have hidden.
        if (image_status.toLowerCase().equals("pending")) {

            // Both buttons are made visible again because the else branch hides them when a holder
            // is bound to a non-pending row.
            imageViewHolder.approveButton.setVisibility(View.VISIBLE);
            imageViewHolder.disapproveButton.setVisibility(View.VISIBLE);

            //handling  approve button click
            imageViewHolder.approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // For example, the body becomes {"status":"approved","Id":<image
                    // id>,"image_record_id":<recordId>}.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("status", "approved");
                        object.put("Id", imageIds.get(position));
                        object.put("image_record_id",recordId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Logs the request body before it is sent.
                    System.out.println(" object is:" + object);
                    //create the web request to update the status of image
                    com.androidnetworking.AndroidNetworking.post("https://cropimages.example/API/Api/app/update_image_status").addJSONObjectBody(object).build().getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {



                        @Override
                        public final void onResponse(JSONObject response) {
                            System.out.println(" response is:" + response);
                            try {


                                // getString throws if "message" is missing. That jumps to the
                                // catch block, so no toast is shown even when the update
                                // succeeded.
                                String msg = response.getString("message");


                                boolean msg_result = response.getBoolean("result");

                                // Only a true "result" counts as success. A missing "result" key
                                // throws and is caught below.
                                if (msg_result == true) {
                                    Toast.makeText(context, "image status is updated.", Toast.LENGTH_SHORT).show();

                                    // On a successful update the context must be a
                                    // ViewImage, otherwise this cast throws
                                    // ClassCastException.
                                    ViewImage adminView = (ViewImage) context;
                                    // A second toast is shown through the activity reference that
                                    // the cast just checked.
                                    Toast.makeText(adminView, "Data updated", Toast.LENGTH_LONG).show();

                                    //create the web request to get the list of image
                                    adminView.loadImages(adminView.recordId);
                                } else {
                                    // A false result shows a short toast and does not reload the
                                    // list.
                                    Toast.makeText(context, " image status is not updated.", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }



                        @Override
                        public final void onError(com.androidnetworking.error.ANError error) {
                            // The library calls onError when the request fails. The row's status
                            // and buttons stay as they were.
                            Toast.makeText(context, "There is error in updating image status .", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });

            //handling  disapprove button click
            imageViewHolder.disapproveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    JSONObject object = new JSONObject();
                    try {
                        // This is the same request as approve, with only the status value changed
                        // to "disapproved".
                        object.put("status", "disapproved");
                        object.put("Id", imageIds.get(position));
                        object.put("image_record_id",recordId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    System.out.println(" object is:" + object);

                    //create the web request to update the status of image
                    com.androidnetworking.AndroidNetworking.post("https://cropimages.example/API/Api/app/update_image_status").addJSONObjectBody(object).build().getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {



                        @Override
                        public final void onResponse(JSONObject response) {
                            System.out.println(" response is:" + response);
                            try {


                                String msg = response.getString("message");


                                boolean msg_result = response.getBoolean("result");

                                if (msg_result == true) {
                                    Toast.makeText(context, "image status is updated.", Toast.LENGTH_SHORT).show();

                                    // As in the approve handler, a successful response needs the
                                    // context to be a ViewImage for this cast to hold.
                                    ViewImage adminView = (ViewImage) context;
                                    Toast.makeText(adminView, "Data updated", Toast.LENGTH_LONG).show();

                                    //create the web request to get the list of image
                                    adminView.loadImages(adminView.recordId);
                                } else {
                                    Toast.makeText(context, " image status is not updated.", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }



                        @Override
                        public final void onError(com.androidnetworking.error.ANError error) {
                            Toast.makeText(context, "There is error in updating image status .", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }


        else {
            // Non-pending rows hide both buttons so that a holder recycled from a pending row does
            // not keep showing them.
            imageViewHolder.approveButton.setVisibility(View.GONE);
            imageViewHolder.disapproveButton.setVisibility(View.GONE);
        }

    }
    @Override
    public final int getItemCount() {
        // imageIds sets the row count, so imageUrls, uploadTimes and statuses must hold at least
        // as many entries or the binding reads throw.
        return imageIds.size();
    }
    //create the view holder constructor class

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView statusText;
    Button seeAnnotationButton,doAnnotationButton;
    ProgressBar progressBar;
    ProgressBar progressSpinner;
    Button approveButton,disapproveButton;
    TextView timestampText;
    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView=(ImageView) itemView.findViewById(R.id.image);
        statusText=(TextView) itemView.findViewById(R.id.status);
        seeAnnotationButton=(Button)itemView.findViewById(R.id.see_annotation);
        doAnnotationButton=(Button)itemView.findViewById(R.id.do_annotation);
        // progress_bar is the bar that the Glide listener hides once loading finishes or fails.
        progressBar=(ProgressBar) itemView.findViewById(R.id.progress_bar);
        approveButton=(Button)itemView.findViewById(R.id.approve_image);
        disapproveButton=(Button)itemView.findViewById(R.id.disapprove_image);
        progressSpinner=(ProgressBar)itemView.findViewById(R.id.progress);
        timestampText=(TextView)itemView.findViewById(R.id.timestamp);

    }
}
}
