/*
 * Binds PlantSummary items from pestList to rows of custom_adapter16_layout. Each bind writes a
 * fixed caption, the insect name and the number for the item at that position. The number of rows
 * always equals the size of pestList.
 */
package com.example.croping_image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.PlantSummary;
import com.iasri.croping_image.R;

import java.util.ArrayList;

/**
 * Read-only list of pest summaries showing each insect name with its number. Rows have no click
 * handling.
 */
public final class PestInfoAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<PlantSummary> pestList;

    public PestInfoAdapter(Context context, ArrayList<PlantSummary> pestList) {
        this.context = context;
        // Kept as the same list object the caller passed. Changes made to it appear once the
        // adapter is notified.
        this.pestList = pestList;
    }

    @Override
    public int getItemCount() {
        return this.pestList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches each row it gets back.
        return new PestInfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_adapter16_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PestInfoViewHolder pestInfoViewHolder = (PestInfoViewHolder) holder;
        PlantSummary plantSummary = this.pestList.get(i);
        // The caption is written on every bind along with the values, so a recycled row shows a
        // matching caption and values.
        pestInfoViewHolder.labelView.setText("PEST NAME ");
        pestInfoViewHolder.nameView.setText(plantSummary.insectName);
        // String.valueOf is required here. setText with a bare int would treat the number as a
        // string resource id.
        pestInfoViewHolder.valueView.setText(String.valueOf(plantSummary.number));
    }

    public final class PestInfoViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        TextView nameView;
        TextView valueView;

        /**
         * Looks up caption, insect name and number once per row, by ids text1, text2 and text15.
         */
        public PestInfoViewHolder(View view) {
            super(view);
            this.labelView = (TextView) view.findViewById(R.id.text1);
            this.nameView = (TextView) view.findViewById(R.id.text2);
            this.valueView = (TextView) view.findViewById(R.id.text15);
        }
    }
}
