/*
 * Shows account cards in a RecyclerView and narrows them by a text query. accountList keeps every
 * account and filteredList holds the rows on screen; both start as the same list object, and
 * getItemCount and onBindViewHolder read only filteredList. The filter returned by getFilter
 * builds a match list in performFiltering, and publishResults swaps that list into filteredList
 * before redrawing. Tapping a card or its records link calls openUserRecords with that row's user
 * id, which starts the record screen for the user.
 */
package com.example.croping_image;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.account.AccountItem;
import com.iasri.croping_image.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class AccountListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * The full set of accounts. performFiltering always scans this list, so each new query is
     * matched against every account and never against the previous result.
     */
    ArrayList<AccountItem> accountList;
    Context context;
    /**
     * The rows currently shown. Positions given to onBindViewHolder index into this list, so the
     * same position can mean a different account before and after a filter.
     */
    ArrayList<AccountItem> filteredList;

    public AccountListAdapter(List_account context, ArrayList<AccountItem> accountList) {
        this.context = context;
        this.accountList = accountList;
        this.filteredList = accountList;
    }

    @Override
    public int getItemCount() {
        return this.filteredList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows come from custom_layout2, inflated with attachToRoot false because RecyclerView
        // attaches the row view itself.
        return new AccountViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_layout2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
        // Read from filteredList so the position agrees with the count from getItemCount. The item
        // is final so both click listeners below can capture it.
        final AccountItem accountItem = this.filteredList.get(i);
        // Each field is a pair of TextViews, a fixed caption and the account's value. Captions are
        // written on every bind together with the values.
        accountViewHolder.userNameLabel.setText("USER NAME");
        accountViewHolder.userName.setText(accountItem.userName);
        accountViewHolder.nameLabel.setText("NAME");
        accountViewHolder.name.setText(accountItem.name);
        accountViewHolder.contactLabel.setText("CONTACT NUMBER");
        accountViewHolder.contact.setText(accountItem.contact);
        accountViewHolder.emailLabel.setText("EMAIL ID");
        accountViewHolder.email.setText(accountItem.email);
        accountViewHolder.createdOnLabel.setText("CREATED ON");
        accountViewHolder.createdOn.setText(accountItem.createdOn);
        accountViewHolder.createdByLabel.setText("CREATED BY ");
        accountViewHolder.createdBy.setText(accountItem.createdBy);
        accountViewHolder.recordsLink.setText("View list of uploaded record ");
        // setOnClickListener replaces any earlier listener. Because it runs again on every bind, a
        // recycled holder opens the account it shows now, not the one it first showed.
        accountViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountListAdapter.this.openUserRecords(accountItem.userId);
            }
        });
        // The link and the whole card lead to the same records screen for the same user id.
        accountViewHolder.recordsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountListAdapter.this.openUserRecords(accountItem.userId);
            }
        });
    }

    /**
     * Starts validator_image_record2 with the id under the "user_id" extra. The started screen
     * gets the id only under that key.
     */
    public void openUserRecords(String userId) {
        Intent intent = new Intent(this.context, validator_image_record2.class);
        intent.putExtra("user_id", userId);
        this.context.startActivity(intent);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Trimmed, so a query of only spaces counts as empty and restores every account. A
                // query of "  lab " is matched as "lab".
                String query = charSequence.toString().trim();
                // Built on a worker thread: filteredList changes only in publishResults.
                ArrayList<AccountItem> results;
                if (query.isEmpty()) {
                    // An empty query returns accountList itself, not a copy, so filteredList again
                    // refers to the same object as accountList.
                    results = AccountListAdapter.this.accountList;
                } else {
                    // Keep accounts whose id, contact, designation, creator, email or user name contains the query
                    ArrayList<AccountItem> matches = new ArrayList<>();
                    Iterator<AccountItem> it = AccountListAdapter.this.accountList.iterator();
                    while (it.hasNext()) {
                        AccountItem account = it.next();
                        // Case-insensitive substring test over six fields. The query "LAB" matches
                        // a designation of "lab assistant", because both sides are lower-cased.
                        // The displayed name field is not one of the fields tested. || stops at
                        // the first match, and a null field throws NullPointerException only when
                        // the test reaches it.
                        if (account.userId.toLowerCase().contains(query.toLowerCase()) || account.contact.toLowerCase().contains(query.toLowerCase()) || account.designation.toLowerCase().contains(query.toLowerCase()) || account.createdBy.toLowerCase().contains(query.toLowerCase()) || account.email.toLowerCase().contains(query.toLowerCase()) || account.userName.toLowerCase().contains(query.toLowerCase())) {
                            matches.add(account);
                        }
                    }
                    results = matches;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The published list replaces filteredList before the rows are redrawn.
                AccountListAdapter.this.filteredList = (ArrayList) filterResults.values;
                // The whole list is redrawn because the new list comes with no per-item change
                // data.
                AccountListAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the fourteen views of one row so binding needs no lookups. Ids text1 to text12
     * alternate caption and value (odd ids are captions, even ids are values), text13 is the
     * records link, and card_view is the tappable card.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView contact;
        TextView contactLabel;
        TextView createdBy;
        TextView createdByLabel;
        TextView createdOn;
        TextView createdOnLabel;
        CardView cardView;
        TextView email;
        TextView emailLabel;
        TextView name;
        TextView nameLabel;
        TextView recordsLink;
        TextView userName;
        TextView userNameLabel;

        public AccountViewHolder(View view) {
            super(view);
            this.userNameLabel = (TextView) view.findViewById(R.id.text1);
            this.userName = (TextView) view.findViewById(R.id.text2);
            this.nameLabel = (TextView) view.findViewById(R.id.text3);
            this.name = (TextView) view.findViewById(R.id.text4);
            this.contactLabel = (TextView) view.findViewById(R.id.text5);
            this.contact = (TextView) view.findViewById(R.id.text6);
            this.emailLabel = (TextView) view.findViewById(R.id.text7);
            this.email = (TextView) view.findViewById(R.id.text8);
            this.createdOnLabel = (TextView) view.findViewById(R.id.text9);
            this.createdOn = (TextView) view.findViewById(R.id.text10);
            this.createdByLabel = (TextView) view.findViewById(R.id.text11);
            this.createdBy = (TextView) view.findViewById(R.id.text12);
            this.recordsLink = (TextView) view.findViewById(R.id.text13);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
        }
    }
}
