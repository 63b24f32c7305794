/*
 * Shows disease names with their number from PlantRecord items, one row per record in list order.
 * getItemCount and onBindViewHolder both read diseaseList, and rows have no click handling.
 */
package com.example.croping_image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.PlantRecord;
import com.iasri.croping_image.R;

import java.util.ArrayList;

public final class DiseaseInfoAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<PlantRecord> diseaseList;

    public DiseaseInfoAdapter(Context context, ArrayList<PlantRecord> diseaseList) {
        this.context = context;
        // Stored as given and not copied. Later changes made by the owner show only after the
        // adapter is notified.
        this.diseaseList = diseaseList;
    }

    @Override
    public int getItemCount() {
        return this.diseaseList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row is inflated from custom_adapter17_layout without attaching it, because
        // RecyclerView adds the row itself.
        return new DiseaseInfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_adapter17_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DiseaseInfoViewHolder diseaseInfoViewHolder = (DiseaseInfoViewHolder) holder;
        PlantRecord plantRecord = this.diseaseList.get(i);
        // The caption is rewritten on every bind along with the values. A recycled row therefore
        // always shows the caption and the current record together.
        diseaseInfoViewHolder.labelView.setText("DISEASE NAME ");
        diseaseInfoViewHolder.nameView.setText(plantRecord.diseaseName);
        // String.valueOf is required here. setText with a bare int would treat number as a string
        // resource id, not as text.
        diseaseInfoViewHolder.valueView.setText(String.valueOf(plantRecord.number));
    }

    public final class DiseaseInfoViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        TextView nameView;
        TextView valueView;

        /**
         * Ids text1, text2 and text15 are caption, disease name and number.
         */
        public DiseaseInfoViewHolder(View view) {
            super(view);
            this.labelView = (TextView) view.findViewById(R.id.text1);
            this.nameView = (TextView) view.findViewById(R.id.text2);
            this.valueView = (TextView) view.findViewById(R.id.text15);
        }
    }
}
