/*
 * Turns the record lists into RecyclerView rows that reuse SecondAdapter's RecordViewHolder and
 * the record_layout. The constructor gathers the text lists in the order of LABELS, and
 * onBindViewHolder walks the two together. It then adds the image count and wires the two buttons
 * to SecondAdapter's helpers. Every list must hold at least as many entries as recordIds, which
 * sets the row count.
 */
package com.example.croping_image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One row per record from parallel lists, index i of each belonging to record i: each field under
 * its label, then the number of its images. A row opens the record's images or its place on the
 * map, as a SecondAdapter row does.
 */
public final class ImageRecordAdapter extends RecyclerView.Adapter<SecondAdapter.RecordViewHolder> {
    /**
     * Order matters: LABELS[i] heads the value taken from fields.get(i). A label added here needs
     * its list added at the same place in the constructor.
     */
    private static final String[] LABELS = {"IMAGE TYPE", "CROP ID", "DISEASE ID", "AFFECTED PART ID",
            "TIMESTAMP", "LATITUDE", "LONGITUDE", "RECORD ID", "STATUS", "STAGE NAME", "INSECT NAME",
            "SOIL TYPE", "LOCATION", "PLANT GROWTH STAGE", "SEVERITY LEVEL", "PLANT PART", "TEMPERATURE",
            "IRRIGATION", "HUMIDITY", "PLANT UNIQUE ID", "VARIETY", "DATE OF SOWING"};
    Context context;
    List<ArrayList<String>> fields;
    ArrayList<String> recordIds, latitudes, longitudes;
    ArrayList<ArrayList<ImageRecord2>> imageRecords;

    public ImageRecordAdapter(Context context, ArrayList<String> imageTypes, ArrayList<String> cropIds,
            ArrayList<String> diseaseIds, ArrayList<String> affectedPartIds, ArrayList<String> timestamps,
            ArrayList<String> latitudes, ArrayList<String> longitudes, ArrayList<String> recordIds,
            ArrayList<String> statuses, ArrayList<ArrayList<ImageRecord2>> imageRecords,
            ArrayList<String> stageNames, ArrayList<String> insectNames, ArrayList<String> soilTypes,
            ArrayList<String> locations, ArrayList<String> growthStages, ArrayList<String> severityLevels,
            ArrayList<String> plantParts, ArrayList<String> temperatures, ArrayList<String> irrigations,
            ArrayList<String> humidities, ArrayList<String> plantUniqueIds, ArrayList<String> varieties,
            ArrayList<String> sowingDates) {
        this.context = context;
        // Follows the order of LABELS, not the order of the constructor's parameters: statuses is
        // followed directly by stageNames. imageRecords is left out because it is shown only as a
        // count.
        this.fields = Arrays.asList(imageTypes, cropIds, diseaseIds, affectedPartIds, timestamps, latitudes,
                longitudes, recordIds, statuses, stageNames, insectNames, soilTypes, locations, growthStages,
                severityLevels, plantParts, temperatures, irrigations, humidities, plantUniqueIds, varieties,
                sowingDates);
        this.recordIds = recordIds;
        this.latitudes = latitudes;
        this.longitudes = longitudes;
        this.imageRecords = imageRecords;
    }

    @Override
    public int getItemCount() {
        // The row count comes from recordIds alone. A shorter field list throws
        // IndexOutOfBoundsException when its row is bound.
        return recordIds.size();
    }

    @Override
    public SecondAdapter.RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecondAdapter.RecordViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.record_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SecondAdapter.RecordViewHolder holder, final int position) {
        StringBuilder details = new StringBuilder();
        // For each of the 22 fields, appends the label, a newline, the row's value and a blank
        // line. For example, IMAGE TYPE is followed by this row's image type and then a gap before
        // CROP ID.
        for (int i = 0; i < LABELS.length; i++) {
            details.append(LABELS[i]).append('\n').append(fields.get(i).get(position)).append("\n\n");
        }
        // The count is the size of this row's ImageRecord2 list, so an empty list shows 0.
        details.append("NUMBER OF IMAGES\n").append(imageRecords.get(position).size());
        holder.details.setText(details);
        // Listeners are set anew on every bind, replacing those of the row this holder showed
        // before. The position is captured as final, so it is the position at bind time.
        holder.imagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecondAdapter.openImages(context, recordIds.get(position));
            }
        });
        holder.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecondAdapter.openMap(context, latitudes.get(position), longitudes.get(position));
            }
        });
    }
}
