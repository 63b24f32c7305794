package com.example.croping_image;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.example.croping_image.model.ImageRecordList;
import com.example.croping_image.viewmodel.ImageRecordViewModel;
import com.iasri.croping_image.R;

/**
 * Shows a placeholder fragment until the user's records load, then shows SecondFragment in the
 * same container.
 */
public class validator_image_record2 extends androidx.appcompat.app.c_2 {
    FirstFragment firstFragment;
    SecondFragment secondFragment;
    String userId = "";
    NetworkChangeReceiver receiver;

    ImageRecordList records;
    ImageRecordViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_validator_image_record2);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        setTitle("List");
        g().a().a(true);

        // network change receiver, registered in onStart
        receiver = new NetworkChangeReceiver();

        // The launching intent must carry extras; without them this throws. A missing "user_id"
        // key leaves userId null.
        userId = getIntent().getExtras().getString("user_id");


        secondFragment = new SecondFragment();
        firstFragment = new FirstFragment();

        // loading initial loading fragment
        androidx.fragment.app.u transaction = h().a();
        transaction.a(R.id.fragment_container, firstFragment);
        transaction.b();


        records = new ImageRecordList();

        viewModel = androidx.lifecycle.ab.a(this).a(ImageRecordViewModel.class);

        viewModel.getImageRecords(userId).a(this, new androidx.lifecycle.t() {
            @Override
            public final void a(final Object result) {
                final ImageRecordList imageRecords = (ImageRecordList) result;

                // The fetched list is shared, not copied, so SecondFragment and later page appends
                // work on this same list.
                records.records = imageRecords.records;

                androidx.fragment.app.u transaction = h().a();
                // records and userId are set before the fragment is placed, because its view setup
                // reads them.
                secondFragment.records = records;
                secondFragment.userId = userId;

                // loading load fragment
                transaction.a(R.id.fragment_container, secondFragment);
                transaction.b();


            }
        });




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        // Every item is reported as handled, including ones this switch ignores.
        return true;
    }


    @Override
    public void onStart() {
        super.onStart();

        // register the receiver
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with onStop, so the receiver is registered only while the screen is visible.
        // Unregistering a receiver that is not registered throws.
        this.registerReceiver(this.receiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // unregister the receiver
        this.unregisterReceiver(this.receiver);
    }

}
