package com.example.croping_image;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.ValidatorRecord;
import com.iasri.croping_image.R;

import java.util.ArrayList;

/**
 * Binds one row per ValidatorRecord. Both row count and binding read visibleValidators.
 */
public  final class ValidatorAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<ValidatorRecord> validators, visibleValidators;

    //create constructor
    public ValidatorAdapter(Context context, ArrayList<ValidatorRecord> validators) {
        this.context = context;
        this.validators = validators;
        // This is the same list object as validators, not a copy, so edits to the caller's list
        // show up here as well.
        visibleValidators = validators;


    }

    @Override
    public final int getItemCount() {
        return visibleValidators.size();
    }

    @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inlfate the custom layout

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.custom_adapter12_layout, parent, false);

        //create the object  of  ValidatorViewHolder
        ValidatorViewHolder holder = new ValidatorViewHolder(v);

        return holder;

    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only creates ValidatorViewHolder instances.
        ValidatorViewHolder viewHolder = (ValidatorViewHolder) holder;
        //get the validator at this position
        ValidatorRecord validator = visibleValidators.get(position);
        //pass the actual data to set method
        viewHolder.labelText.setText("USER NAME");
        viewHolder.nameText.setText(validator.userName);
        viewHolder.instituteText.setText(validator.institute);
        //handle know  more button click
        viewHolder.knowMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
           public final void onClick(View view) {
                Intent intent=new Intent(context,Validator_crop_wise.class);
                // Both buttons send the record's userId under "validator_id". The listeners
                // keep the record taken at bind time.
                intent.putExtra("validator_id",validator.userId);
                context.startActivity(intent);


            }
        });

        //handle healthy image button click
        viewHolder.healthyImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
           public final void onClick(View view) {
                Intent intent=new Intent(context,Healthy_image.class);
                intent.putExtra("validator_id",validator.userId);
                context.startActivity(intent);
            }
        });

    }


    //view holder for a validator row
    public final class  ValidatorViewHolder extends RecyclerView.ViewHolder{
        TextView  labelText,nameText,instituteText;
        Button knowMoreButton,healthyImageButton;
        public ValidatorViewHolder(View itemView) {
            super(itemView);
            labelText=(TextView)itemView.findViewById(R.id.text1);
            nameText=(TextView)itemView.findViewById(R.id.text2);
            instituteText=(TextView)itemView.findViewById(R.id.text15);
            knowMoreButton =(Button)itemView.findViewById(R.id.know_more);
            healthyImageButton =(Button)itemView.findViewById(R.id.healthy_image);

        }

    }

}
