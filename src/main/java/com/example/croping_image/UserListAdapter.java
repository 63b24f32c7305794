/*
 * Lists users, showing each one's user name, first name and email address together with an add
 * button. The button opens Add_specialization for that row's user. The button's listener captures
 * the row's ValidationInfo and sends its userId as the "user_id" extra, so each button acts on the
 * user shown in its row.
 */
package com.example.croping_image;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.ValidationInfo;
import com.iasri.croping_image.R;

import java.util.ArrayList;

public final class UserListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<ValidationInfo> userList;

    public UserListAdapter(Context context, ArrayList<ValidationInfo> userList) {
        this.context = context;
        // Stored as given, not copied. Later changes appear only after the adapter is notified.
        this.userList = userList;
    }

    @Override
    public int getItemCount() {
        return this.userList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows use custom_adapter18_layout and are not attached here, because RecyclerView adds
        // each row itself.
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_adapter18_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        // final so that the click listener created below can capture this row's item.
        final ValidationInfo validationInfo = this.userList.get(i);
        // Captions are written on every bind together with the values. Each field is a caption
        // TextView followed by a value TextView.
        userViewHolder.label.setText("USER NAME ");
        userViewHolder.username.setText(validationInfo.userName);
        userViewHolder.firstNameLabel.setText("FIRST NAME ");
        userViewHolder.firstName.setText(validationInfo.firstName);
        userViewHolder.emailLabel.setText("EMAIL-ID");
        userViewHolder.email.setText(validationInfo.emailId);
        // The listener is replaced on every bind, so a recycled row's button opens the user who is
        // shown in that row now.
        userViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserListAdapter.this.context, Add_specialization.class);
                // Keep the "user_id" key the same on both sides.
                intent.putExtra("user_id", validationInfo.userId);
                UserListAdapter.this.context.startActivity(intent);
            }
        });
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        TextView email;
        TextView emailLabel;
        TextView firstName;
        TextView firstNameLabel;
        TextView label;
        Button addButton;
        TextView username;

        /**
         * Ids text1 to text6 alternate caption and value, with odd ids for captions. The button is
         * found under the add id.
         */
        public UserViewHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(R.id.text1);
            this.username = (TextView) view.findViewById(R.id.text2);
            this.firstNameLabel = (TextView) view.findViewById(R.id.text3);
            this.firstName = (TextView) view.findViewById(R.id.text4);
            this.emailLabel = (TextView) view.findViewById(R.id.text5);
            this.email = (TextView) view.findViewById(R.id.text6);
            this.addButton = (Button) view.findViewById(R.id.add);
        }
    }
}
