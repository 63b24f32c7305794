/*
 * Shows a list of crops, one row per CropItem, with the crop's name, its image count and two
 * buttons that open the disease list or the pest list for that crop. onCreateViewHolder inflates a
 * row and caches its views in CropViewHolder, and onBindViewHolder fills those views from crops at
 * the given position. Each button passes the bound crop's cropId as the "crop_id" extra.
 */
package com.example.croping_image;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.CropItem;
import com.iasri.croping_image.R;

import java.util.ArrayList;

/**
 * Binds one row per CropItem in crops, and the row count is crops.size().
 */
public  final class CropAdapter extends RecyclerView.Adapter {


    Context context;
    /**
     * The list is kept as passed, not copied, so getItemCount and onBindViewHolder both read the
     * caller's list.
     */
    ArrayList<CropItem> crops;


    //create the  constructor of the class
    public CropAdapter(Context context, ArrayList<CropItem> crops) {
        this.context = context;
        this.crops = crops;
    }

    @Override
    public final int getItemCount() {
        return crops.size();
    }

    @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the custom layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // gives the row the layout params of its container.
        View v = inflater.inflate(R.layout.custom_adapter_13_layout, parent, false);

        //create the object for CropViewHolder
        CropViewHolder holder = new CropViewHolder(v);
        return holder;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates CropViewHolder instances.
        CropViewHolder viewHolder = (CropViewHolder) holder;
        //get the crop at this position
        final CropItem cropInfo = crops.get(position);
        viewHolder.labelText.setText("CROP NAME ");
        viewHolder.cropNameText.setText(cropInfo.cropName);
        // imageNumber is turned into a String first because setText with an int would look it up
        // as a string resource id. For example, 12 shows as the text "12".
        viewHolder.cropCountText.setText(String.valueOf(cropInfo.imageNumber));
        //handle disease list button click

        viewHolder.diseaseListButton.setOnClickListener(new View.OnClickListener() {
            @Override
           public final void onClick(View v) {
                // cropInfo is captured when the row is bound, so a click sends the cropId of the
                // crop shown in this row at that moment.
                Intent intent=new Intent(context,Disease_list1.class);
                intent.putExtra("crop_id",cropInfo.cropId);
                context.startActivity(intent);
            }
        });

        //handle pest list button click
        viewHolder.pestListButton.setOnClickListener(new View.OnClickListener() {
            @Override
           public final void onClick(View v) {
                Intent intent=new Intent(context,Pest_list.class);
                intent.putExtra("crop_id",cropInfo.cropId);
                context.startActivity(intent);
            }
        });

    }


    //view holder for a crop row

    public final class  CropViewHolder  extends RecyclerView.ViewHolder{
    TextView labelText,cropNameText,cropCountText;
    Button diseaseListButton,pestListButton;
    public CropViewHolder(View itemView) {
        super(itemView);
        // text1, text2 and text15 hold the label, the crop name and the image count, in that
        // order.
        labelText=(TextView)itemView.findViewById(R.id.text1);
        cropNameText=(TextView)itemView.findViewById(R.id.text2);
        cropCountText=(TextView)itemView.findViewById(R.id.text15);
        diseaseListButton=(Button)itemView.findViewById(R.id.disease_list);
        pestListButton=(Button)itemView.findViewById(R.id.pest_list);


    }
}
}
