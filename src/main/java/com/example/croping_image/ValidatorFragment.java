/*
 * Shows a list of validator records under a header with the total of their imageUploaded values.
 * When the view is created, the same items list is handed to ValidatorAdapter and summed for the
 * total.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.ValidatorRecord;
import com.iasri.croping_image.R;

import java.util.ArrayList;

public class ValidatorFragment extends androidx.fragment.app.Fragment {
    ValidatorAdapter adapter;
    RecyclerView recyclerView;
    // Empty, not null, in a fragment that the system restores; the screen then loads again.
    ArrayList<ValidatorRecord> items = new ArrayList<>();
    TextView totalText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_validator_wise_, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        totalText = (TextView) view.findViewById(R.id.total);
        // The total is computed here once, when the view is built, from the current contents of
        // items.
        totalText.setText("TOTAL : " + String.valueOf(sumItemCounts(items)));

        adapter = new ValidatorAdapter(getContext(), items);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    // method to calculate sum
    private static int sumItemCounts(ArrayList<ValidatorRecord> item_list_c)
    {
        // Adds each record's imageUploaded through Integer.valueOf: records with 3 and 5 give 8,
        // and an empty list gives 0. A non-numeric string value throws NumberFormatException, and
        // int addition wraps past Integer.MAX_VALUE.
        int sum = 0;

        for(int i=0; i < item_list_c.size(); i++) {
            sum = sum + Integer.valueOf(item_list_c.get(i).imageUploaded);
        }

        return sum;
    }
}
