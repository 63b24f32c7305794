/*
 * Shows the account list empty at once, then posts to the list_account endpoint. Each returned
 * account is appended to the same list before the adapter is told to redraw. The toolbar's search
 * field passes every typed or submitted query to the adapter's filter, and the menu's refresh item
 * is hidden.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.croping_image.account.AccountItem;
import com.iasri.croping_image.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every account, searchable; an account opens the records that its user uploaded.
 */
public class List_account extends ToolbarScreen {
    /**
     * Filled in place by the response callback. The list object passed to the adapter is never
     * swapped for another.
     */
    ArrayList<AccountItem> accounts = new ArrayList<>();
    AccountListAdapter adapter;

    public List_account() {
        super(R.layout.activity_list, "Accounts");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AccountListAdapter(this, accounts);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The post carries no body, so every account is requested, whoever is signed in.
        AndroidNetworking.post("https://cropimages.example/API/Api/app/list_account")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A JSONException stops the loop at the bad entry. Accounts read before it
                        // stay in the list and are still shown by the notify below.
                        try {
                            JSONArray list = response.getJSONArray("account_list");
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject account = list.getJSONObject(i);
                                AccountItem item = new AccountItem();
                                item.userId = account.getString("user_id");
                                item.userName = account.getString("user_name");
                                item.name = account.getString("first_name");
                                item.contact = account.getString("contact_number");
                                item.email = account.getString("email_id");
                                item.createdOn = account.getString("timestamp");
                                item.createdBy = account.getString("created_by");
                                item.designation = account.getString("designation");
                                accounts.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure the list stays empty and only a toast reports it; nothing
                        // retries.
                        Toast.makeText(List_account.this, "Error in getting list of account.", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_image_toolbar, menu);
        // Only search is used on this screen, so the refresh item of this menu is hidden.
        menu.findItem(R.id.refresh).setVisible(false);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint("Search Account");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and change filter the same way, so the results follow each keystroke.
                // Returning false leaves the search view's default handling in place.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
