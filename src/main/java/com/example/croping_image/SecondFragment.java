/*
 * Lists the image records it is given, with a total count, a search box that filters the adapter
 * and a button that fetches more pages. The host must set records and userId before the view is
 * created, as validator_image_record2 does, because onViewCreated reads records at once. The more
 * button asks ImageRecordPageViewModel for a page. MoreRecordsObserver then appends the result to
 * records.records, updates countText and refreshes the adapter, so it shares these fields with
 * this fragment.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.ImageRecordList;
import com.example.croping_image.viewmodel.ImageRecordPageViewModel;
import com.iasri.croping_image.R;

public class SecondFragment  extends androidx.fragment.app.Fragment {
    SecondAdapter adapter;
    ImageRecordList records;
    Button moreButton;

    /**
     * Sent with each page request; it stays empty unless the host sets it.
     */
    String userId = "";
    TextView countText;
    RecyclerView recyclerView;
    ImageRecordPageViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_second_fragment2, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.view_image_toolbar, menu);
        final MenuItem item = menu.findItem(R.id.search);
        final MenuItem refreshItem = menu.findItem(R.id.refresh);

        // The refresh action stays hidden on this screen, and its listener returns false, which
        // leaves the click unhandled.
        refreshItem.setVisible(false);

        refreshItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {

                return false;
            }
        });



        // The search item's action view must be an AppCompat SearchView for this cast to succeed.
        SearchView searchView = (SearchView) item.getActionView();


        // colour the search text and hint
        EditText searchEditText = (EditText)searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // The colours go on the SearchView's inner EditText, found through its AppCompat id.
        searchEditText.setTextColor(getActivity().getResources().getColor(R.color.black));
        searchEditText.setHintTextColor(getActivity().getResources().getColor(R.color.black));

        searchView.setQueryHint("Search Record ");

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                refreshItem.setVisible(false);

            }
        });



        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextSubmit(String query) {
                Log.i("Second_fragment2", "onQueryTextSubmit: " + query);
                filterRecords(query);
                // Both a submit and every keystroke run the filter; returning false lets the
                // SearchView also do its default handling.
                return false;
            }

            @Override
            public final boolean onQueryTextChange(String query) {
                Log.i("Second_fragment2", "onQueryTextChange: " + query);
                filterRecords(query);
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public final boolean onClose() {
                Log.i("Second_fragment2", "onClose: ");
                // Returning false lets the SearchView perform its normal close.
                return false;
            }
        });
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        moreButton = (Button) view.findViewById(R.id.more);
        countText = (TextView) view.findViewById(R.id.number_record);
        // Throws NullPointerException if records was not assigned before the view was created.
        countText.setText("TOTAL RECORD :" + records.records.size());


        // Scoped to the activity, so the same ViewModel instance outlives this fragment's view and
        // is shared with the activity's other fragments.
        viewModel = androidx.lifecycle.ViewModelProviders.of(getActivity()).get(ImageRecordPageViewModel.class);


        // The current record count goes as the second argument, so with 20 records loaded the
        // request carries 20. Observing with the activity as owner keeps each new observer
        // registered until the activity is destroyed.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // load the next page of records
                viewModel.getImageRecordPage(userId, records.records.size()).observe(getActivity(), new MoreRecordsObserver(SecondFragment.this));

            }
        });


        adapter = new SecondAdapter(getActivity(), records.records, moreButton);


        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    public final void filterRecords(String s) {
        // Uses the adapter created in onViewCreated. Android's Filter does the filtering on a
        // worker thread and publishes the results on the main thread.
        adapter.getFilter().filter(s);
    }
}
