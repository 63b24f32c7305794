/*
 * Shows prediction records, each row with a timestamp, crop name, predicted label and an image
 * loaded through Glide. Every bind sets three fixed captions and copies three text values from the
 * PredictionItem at that position. It then starts a Glide load of the item's imageUrl into the
 * row's ImageView.
 */
package com.example.croping_image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.croping_image.model.PredictionItem;
import com.iasri.croping_image.R;

import java.util.ArrayList;

public final class PredictionImageAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<PredictionItem> recordList;

    public PredictionImageAdapter(Context context, ArrayList<PredictionItem> recordList) {
        this.context = context;
        // The list is kept as given, not copied. Edits made by the owner appear only after the
        // adapter is notified.
        this.recordList = recordList;
    }

    @Override
    public int getItemCount() {
        return this.recordList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows come from custom_adapter22_layout and are not attached here, because RecyclerView
        // adds them itself.
        return new PredictionImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_adapter22_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PredictionImageViewHolder predictionImageViewHolder = (PredictionImageViewHolder) holder;
        PredictionItem predictionItem = this.recordList.get(i);
        // Captions are rewritten on every bind, so a recycled row shows them with the new values.
        predictionImageViewHolder.timestampLabel.setText("TIMESTAMP ");
        predictionImageViewHolder.cropLabel.setText("Crop name");
        predictionImageViewHolder.predictedLabel.setText("Predicted ");
        predictionImageViewHolder.timestamp.setText(predictionItem.timestamp);
        predictionImageViewHolder.cropName.setText(predictionItem.cropName);
        predictionImageViewHolder.predicted.setText(predictionItem.predicted);
        // Glide loads imageUrl asynchronously and shows the gray drawable until the image arrives.
        // Loading into an ImageView that already has a request clears the old one, so a recycled
        // row does not end up with the previous item's picture. Glide.with ties the load to the
        // lifecycle of context.
        Glide.with(this.context).load(predictionItem.imageUrl).placeholder(R.drawable.gray).into(predictionImageViewHolder.image);
    }

    public final class PredictionImageViewHolder extends RecyclerView.ViewHolder {
        TextView cropLabel;
        TextView cropName;
        ImageView image;
        TextView predicted;
        TextView predictedLabel;
        TextView timestamp;
        TextView timestampLabel;

        /**
         * Captions and values use paired ids, such as timestamp and timestamp_value. The image is
         * found under the image id.
         */
        public PredictionImageViewHolder(View view) {
            super(view);
            this.timestampLabel = (TextView) view.findViewById(R.id.timestamp);
            this.timestamp = (TextView) view.findViewById(R.id.timestamp_value);
            this.cropLabel = (TextView) view.findViewById(R.id.crop_name);
            this.cropName = (TextView) view.findViewById(R.id.crop_name_value);
            this.predictedLabel = (TextView) view.findViewById(R.id.predicted_name);
            this.predicted = (TextView) view.findViewById(R.id.predicted_name_value);
            this.image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
