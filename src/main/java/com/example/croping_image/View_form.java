/*
 * Loads the signed-in user's image records through ImageRecordViewModel and shows them in a
 * fragment. FirstFragment is shown at once. Each time the LiveData delivers a list, the records
 * are copied into formData and handed to SecondFragment, which then replaces FirstFragment in the
 * same container. A connectivity receiver is registered while the activity is started and
 * unregistered when it stops.
 */
package com.example.croping_image;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.example.croping_image.model.ImageRecordList;
import com.example.croping_image.viewmodel.ImageRecordViewModel;
import com.iasri.croping_image.R;

public class View_form extends AppCompatActivity {

    ImageRecordViewModel viewModel;
    SecondFragment secondFragment;
    FirstFragment firstFragment;

    ImageRecordList formData;
    NetworkChangeReceiver connectivityReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_form);
        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("NIBPP App");

        // One receiver instance serves both onStart and onStop. This keeps each unregister paired
        // with the earlier register of the same object.
        connectivityReceiver = new NetworkChangeReceiver();

        // Create the fragments
        secondFragment = new SecondFragment();
        firstFragment = new FirstFragment();

        // Add a fragment to the 'fragment_container' FrameLayout
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, firstFragment);
        transaction.commit();

        // There is a single holder for the whole activity; each delivery overwrites its records
        // field.
        formData = new ImageRecordList();

        // Setup report list and view model
        viewModel = ViewModelProviders.of(this).get(ImageRecordViewModel.class);

        // Observing with this as the lifecycle owner means callbacks arrive only while the
        // activity is active, and the observer is removed when it is destroyed.
        viewModel.getImageRecords(UserSession.getInstance().userId).observe(this, new Observer<ImageRecordList>() {
            @Override
            public void onChanged(ImageRecordList fetchedData) {
                formData.records = fetchedData.records;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The records and user id are set on the fragment before the transaction commits,
                // so they are in place when it is attached.
                secondFragment.records = formData;
                secondFragment.userId = UserSession.getInstance().userId;
                // Takes firstFragment's place in the container.
                transaction.replace(R.id.fragment_container, secondFragment);
                transaction.commit();

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This filter receives the system broadcast for connectivity changes.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }
}
