/*
 * Lists crops, each row showing a crop name, an image number and two buttons that open either the
 * disease list or the pest list for that crop. The validator id given to the constructor is shared
 * by all rows. Either button sends it, together with the row's crop id, to Disease_list_validator
 * or Pest_list_validator.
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

import java.util.List;

public final class CropActionAdapter extends RecyclerView.Adapter {
    Context context;
    List<CropItem> cropList;
    /**
     * The same value for every row. Both buttons forward it unchanged under the "validator_id"
     * extra.
     */
    String validatorId;

    public CropActionAdapter(Context context, List<CropItem> list, String validatorId) {
        this.context = context;
        this.cropList = list;
        this.validatorId = validatorId;
    }

    @Override
    public int getItemCount() {
        return this.cropList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CropActionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_adapter14_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final CropActionViewHolder cropActionViewHolder = (CropActionViewHolder) holder;
        final CropItem cropItem = this.cropList.get(i);
        cropActionViewHolder.labelView.setText("CROP NAME ");
        cropActionViewHolder.nameView.setText(cropItem.cropName);
        // detailView shows the crop's image number and has no caption of its own.
        cropActionViewHolder.detailView.setText(cropItem.imageNumber);
        // Listeners are replaced on every bind, so a recycled row's buttons act on the crop bound
        // to it now. cropItem is final so the listeners can capture it.
        cropActionViewHolder.diseaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CropActionAdapter.this.context, Disease_list_validator.class);
                intent.putExtra("crop_id", cropItem.cropId);
                intent.putExtra("validator_id", CropActionAdapter.this.validatorId);
                CropActionAdapter.this.context.startActivity(intent);
            }
        });
        // Sends the same two extras as the disease button; only the target activity differs.
        cropActionViewHolder.pestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CropActionAdapter.this.context, Pest_list_validator.class);
                intent.putExtra("crop_id", cropItem.cropId);
                intent.putExtra("validator_id", CropActionAdapter.this.validatorId);
                CropActionAdapter.this.context.startActivity(intent);
            }
        });
    }

    public final class CropActionViewHolder extends RecyclerView.ViewHolder {
        TextView detailView;
        Button diseaseButton;
        TextView labelView;
        TextView nameView;
        Button pestButton;

        /**
         * text15 holds the image number. The two buttons are found by their own ids, disease_list
         * and pest_list.
         */
        public CropActionViewHolder(View view) {
            super(view);
            this.labelView = (TextView) view.findViewById(R.id.text1);
            this.nameView = (TextView) view.findViewById(R.id.text2);
            this.detailView = (TextView) view.findViewById(R.id.text15);
            this.diseaseButton = (Button) view.findViewById(R.id.disease_list);
            this.pestButton = (Button) view.findViewById(R.id.pest_list);
        }
    }
}
