/*
 * Lists prediction records as rows of custom_adapter21_layout, each showing a timestamp, crop
 * name, predicted label and an image. On every bind, three fixed captions and three text values
 * from the PredictionItem are written, and Glide is asked to load the item's imageUrl into the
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

public final class PredictionRecordAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<PredictionItem> recordList;

    public PredictionRecordAdapter(Context context, ArrayList<PredictionItem> recordList) {
        this.context = context;
        // Held by reference. The owner must notify the adapter after changing the list for the
        // change to appear.
        this.recordList = recordList;
    }

    @Override
    public int getItemCount() {
        return this.recordList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated detached from the parent; RecyclerView attaches each row it receives.
        return new PredictionRecordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_adapter21_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PredictionRecordViewHolder predictionRecordViewHolder = (PredictionRecordViewHolder) holder;
        PredictionItem predictionItem = this.recordList.get(i);
        // The fixed captions are set on every bind, so reused rows always show them with the
        // current values.
        predictionRecordViewHolder.timestampLabel.setText("TIMESTAMP ");
        predictionRecordViewHolder.cropLabel.setText("Crop name");
        predictionRecordViewHolder.predictedLabel.setText("Predicted ");
        predictionRecordViewHolder.timestamp.setText(predictionItem.timestamp);
        predictionRecordViewHolder.cropName.setText(predictionItem.cropName);
        predictionRecordViewHolder.predicted.setText(predictionItem.predicted);
        // The gray placeholder shows until Glide finishes the load. A new load into the same
        // ImageView replaces the earlier request for that view, which keeps a recycled row from
        // showing the picture of an item it no longer shows. The request follows the lifecycle of
        // context.
        Glide.with(this.context).load(predictionItem.imageUrl).placeholder(R.drawable.gray).into(predictionRecordViewHolder.image);
    }

    public final class PredictionRecordViewHolder extends RecyclerView.ViewHolder {
        TextView cropLabel;
        TextView cropName;
        ImageView image;
        TextView predicted;
        TextView predictedLabel;
        TextView timestamp;
        TextView timestampLabel;

        /**
         * Each caption TextView has a matching value TextView whose id ends in _value. The lookups
         * run once per holder and not on every bind.
         */
        public PredictionRecordViewHolder(View view) {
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
