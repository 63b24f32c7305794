/*
 * Binds PlantRecord items to rows of custom_adapter19_layout, each row showing a fixed caption,
 * the disease name and the number. The row count and the bound data both come from diseaseList,
 * and rows have no click handling.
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

public final class DiseaseNameAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<PlantRecord> diseaseList;

    public DiseaseNameAdapter(Context context, ArrayList<PlantRecord> diseaseList) {
        this.context = context;
        // Used as given, not copied. Edits made elsewhere reach the screen only once the adapter
        // is notified.
        this.diseaseList = diseaseList;
    }

    @Override
    public int getItemCount() {
        return this.diseaseList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching; RecyclerView places the returned row itself.
        return new DiseaseNameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_adapter19_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DiseaseNameViewHolder diseaseNameViewHolder = (DiseaseNameViewHolder) holder;
        PlantRecord plantRecord = this.diseaseList.get(i);
        // The fixed caption is set on every bind, so a reused row never keeps stale text next to
        // new values.
        diseaseNameViewHolder.labelView.setText("DISEASE NAME ");
        diseaseNameViewHolder.nameView.setText(plantRecord.diseaseName);
        // String.valueOf is required here. setText with a bare int would treat number as a string
        // resource id.
        diseaseNameViewHolder.valueView.setText(String.valueOf(plantRecord.number));
    }

    public final class DiseaseNameViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        TextView nameView;
        TextView valueView;

        /**
         * Ids text1, text2 and text15 take the caption, the disease name and the number in that
         * order.
         */
        public DiseaseNameViewHolder(View view) {
            super(view);
            this.labelView = (TextView) view.findViewById(R.id.text1);
            this.nameView = (TextView) view.findViewById(R.id.text2);
            this.valueView = (TextView) view.findViewById(R.id.text15);
        }
    }
}
