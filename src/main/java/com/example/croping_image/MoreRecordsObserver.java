package com.example.croping_image;

import android.widget.Toast;

import com.example.croping_image.model.ImageRecordList;

import java.util.List;

/**
 * Appends each page of records delivered for SecondFragment to that fragment's record list, then
 * updates its count text and refreshes its adapter.
 */
final class MoreRecordsObserver implements androidx.lifecycle.Observer<ImageRecordList> {
    final SecondFragment fragment;

    MoreRecordsObserver(SecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final ImageRecordList pageRecord) {

        List<ImageRecord> pageRecords = pageRecord.records;

        // if no more result
        if(pageRecords.size() == 0){
            // An empty page only shows a toast; the steps below still run and leave the count
            // unchanged.
            Toast.makeText(fragment.getActivity(), "No more record found", Toast.LENGTH_LONG).show();

        }


        // Grows the list that SecondFragment passed to its adapter; the count below reads the new
        // size.
        fragment.records.records.addAll(pageRecords);
        fragment.countText.setText("TOTAL RECORD :" + fragment.records.records.size());

        // refresh the list
        fragment.adapter.notifyDataSetChanged();

    }
}
