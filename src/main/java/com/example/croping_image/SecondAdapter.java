/*
 * Shows ImageRecords in a RecyclerView and narrows them with a text filter. records always holds
 * the full list and visibleRecords holds the list on screen. The filter reads records and replaces
 * visibleRecords, and every count and bind reads visibleRecords. A row's buttons pass the record
 * to the next screen through shared singletons: SelectedRecord for ViewImage and CoordinateStore
 * for MapsActivity2. Each is set before its activity starts.
 */
package com.example.croping_image;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One row per image record, with a search filter over the values that the rows show. A row opens
 * the record's images or its place on the map. The more button, where there is one, shows only
 * while no query filters the list.
 */
public final class SecondAdapter extends RecyclerView.Adapter<SecondAdapter.RecordViewHolder> implements Filterable {
    Context context;
    List<ImageRecord> records;
    List<ImageRecord> visibleRecords;
    Button moreButton;

    public SecondAdapter(Context context, List<ImageRecord> records, Button moreButton) {
        this.context = context;
        this.records = records;
        // This starts as the same list object as records, and only publishResults swaps it for
        // another one.
        this.visibleRecords = records;
        this.moreButton = moreButton;
    }

    @Override
    public int getItemCount() {
        return visibleRecords.size();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.record_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        // position indexes the filtered list, not records, so after a filter, position 0 is the
        // first match.
        final ImageRecord record = visibleRecords.get(position);
        holder.details.setText("IMAGE TYPE : " + record.imageType + "\nCROP : " + record.cropCodeId
                + "\nSTATUS : " + record.status + "\nTIME : " + record.timestamp
                + "\nNUMBER OF IMAGES : " + record.imageRecordCount);
        holder.imagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImages(context, record.recordId);
            }
        });
        holder.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(context, record.latitude, record.longitude);
            }
        });
    }

    static void openImages(Context context, String recordId) {
        // The id goes through the SelectedRecord singleton rather than an intent extra. It is set
        // before startActivity so that the new screen finds it.
        SelectedRecord.getInstance().id = recordId;
        context.startActivity(new Intent(context, ViewImage.class));
    }

    static void openMap(Context context, String latitude, String longitude) {
        CoordinateStore store = CoordinateStore.getInstance();
        // Fresh lists each time replace whatever an earlier row left, so the map gets exactly this
        // one point.
        store.latitudes = new ArrayList<>();
        store.longitudes = new ArrayList<>();
        store.latitudes.add(latitude);
        store.longitudes.add(longitude);
        context.startActivity(new Intent(context, MapsActivity2.class));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Query and row text are both lowercased with Locale.ROOT, so case is ignored: a
                // query of "WHEAT" matches a crop code of "wheat".
                String text = query.toString().toLowerCase(Locale.ROOT);
                List<ImageRecord> matches = new ArrayList<>();
                for (ImageRecord record : records) {
                    // These are the same five values the row shows, joined by single spaces. A
                    // query can therefore span two values: "a b" matches a record whose imageType
                    // is "a" and whose cropCodeId is "b".
                    String shown = record.imageType + " " + record.cropCodeId + " " + record.status + " "
                            + record.timestamp + " " + record.imageRecordCount;
                    if (shown.toLowerCase(Locale.ROOT).contains(text)) {
                        matches.add(record);
                    }
                }
                FilterResults results = new FilterResults();
                // An empty query gives back records itself rather than the matches copy, so
                // clearing the search restores the original list object.
                results.values = text.isEmpty() ? records : matches;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                visibleRecords = (List<ImageRecord>) results.values;
                if (moreButton != null) {
                    // This tests the raw query length, so any typed character, even a lone space,
                    // hides the button.
                    moreButton.setVisibility(query.length() == 0 ? View.VISIBLE : View.GONE);
                }
                // The whole list is refreshed because the new list can differ from the old one at
                // any position.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the three row views once per inflated row, so that each bind reuses them.
     */
    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView details;
        Button imagesButton, mapButton;

        public RecordViewHolder(View view) {
            super(view);
            details = view.findViewById(R.id.details);
            imagesButton = view.findViewById(R.id.view_images);
            mapButton = view.findViewById(R.id.view_map);
        }
    }
}
