/*
 * Shows a loading fragment, then swaps in SecondFragment once ImageRecordViewModel delivers the
 * records for the user_id passed in the intent. The shared ImageRecordList and the userId are
 * handed to SecondFragment before each swap. While the activity is started, NetworkChangeReceiver
 * listens for connectivity changes between onStart and onStop.
 */
package com.example.croping_image;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.example.croping_image.model.ImageRecordList;
import com.example.croping_image.viewmodel.ImageRecordViewModel;
import com.iasri.croping_image.R;

public class validator_image_record2 extends androidx.appcompat.app.AppCompatActivity {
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
        setSupportActionBar(toolbar);

        setTitle("List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // network change receiver, registered in onStart
        receiver = new NetworkChangeReceiver();

        // The launching intent must carry extras with user_id; with no extras at all, getExtras()
        // returns null and this line throws.
        userId = getIntent().getExtras().getString("user_id");


        secondFragment = new SecondFragment();
        firstFragment = new FirstFragment();

        // loading initial loading fragment
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, firstFragment);
        transaction.commit();


        // A single holder whose list is replaced on each emission; SecondFragment keeps a
        // reference to this same object.
        records = new ImageRecordList();

        // Scoped to this activity, so the ViewModel survives configuration changes; when the
        // activity observes again, LiveData redelivers its latest value and the swap below runs
        // again.
        viewModel = androidx.lifecycle.ViewModelProviders.of(this).get(ImageRecordViewModel.class);

        viewModel.getImageRecords(userId).observe(this, new androidx.lifecycle.Observer<ImageRecordList>() {
            @Override
            public final void onChanged(final ImageRecordList imageRecords) {

                records.records = imageRecords.records;

                androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // These fields are set before the commit so they are in place when
                // SecondFragment's onViewCreated reads them.
                secondFragment.records = records;
                secondFragment.userId = userId;

                // loading load fragment
                transaction.replace(R.id.fragment_container, secondFragment);
                // Each emission replaces whichever fragment is showing with secondFragment.
                transaction.commit();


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
        // Returns true for every item, which marks all menu selections as handled here.
        return true;
    }


    @Override
    public void onStart() {
        super.onStart();

        // register the receiver
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering in onStart pairs with unregistering in onStop, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        this.registerReceiver(this.receiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // unregister the receiver
        this.unregisterReceiver(this.receiver);
    }

}
