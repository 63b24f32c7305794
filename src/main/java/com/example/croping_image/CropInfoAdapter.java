/*
 * Displays crop names with a count taken from PlantDetail records, one read-only row per record in
 * list order, with no click handling.
 */
package com.example.croping_image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.PlantDetail;
import com.iasri.croping_image.R;

import java.util.ArrayList;

public final class CropInfoAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<PlantDetail> cropList;

    public CropInfoAdapter(Context context, ArrayList<PlantDetail> cropList) {
        this.context = context;
        // The list is kept as passed in and is not copied, so the owner's later changes appear
        // only after the adapter is notified.
        this.cropList = cropList;
    }

    @Override
    public int getItemCount() {
        return this.cropList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows use custom_layout15_layout. The parent is passed only to size the view, and
        // RecyclerView attaches the view itself.
        return new CropInfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_layout15_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CropInfoViewHolder cropInfoViewHolder = (CropInfoViewHolder) holder;
        PlantDetail plantDetail = this.cropList.get(i);
        cropInfoViewHolder.labelView.setText("CROP NAME ");
        cropInfoViewHolder.nameView.setText(plantDetail.cropName);
        // String.valueOf turns number into the text that is shown; a value of 7 appears as "7".
        cropInfoViewHolder.valueView.setText(String.valueOf(plantDetail.number));
    }

    public final class CropInfoViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        TextView nameView;
        TextView valueView;

        /**
         * Ids text1, text2 and text15 hold the caption, the crop name and the count.
         */
        public CropInfoViewHolder(View view) {
            super(view);
            this.labelView = (TextView) view.findViewById(R.id.text1);
            this.nameView = (TextView) view.findViewById(R.id.text2);
            this.valueView = (TextView) view.findViewById(R.id.text15);
        }
    }
}
