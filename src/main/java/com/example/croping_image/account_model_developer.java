/*
 * Runs a form screen that creates a model developer account. onCreate wires the fields, fills the
 * title spinner with a fixed list and the institute spinner with a placeholder, then fetches the
 * institute list and rebuilds three parallel lists whose index 0 is always the placeholder. The
 * spinner listeners keep selectedInstituteId and selectedTitle up to date. On submit, the required
 * fields are checked in a fixed order, and if all pass, a JSON account request is posted that
 * includes the creating user's session id. A network change receiver is registered in onStart and
 * removed in onStop.
 */
package com.example.croping_image;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.iasri.croping_image.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class account_model_developer extends AppCompatActivity {

    /**
     * Username, first name, password, confirm password, contact number and email are required on
     * submit. The other fields are sent as typed, even when empty.
     */
    EditText usernameField,firstNameField,middleNameField,lastNameField,addressField,pincodeField,passwordField,confirmPasswordField,emailField,contactNumberField;
    Button submitButton;


    //create the spinner  to show the list of institute

//create the array list to store the information of particular institute

    Spinner instituteSpinner,titleSpinner;
    /**
     * The three institute lists are parallel, so index i in each describes the same institute.
     * Index 0 is the "Select Institute" placeholder with an empty id and address.
     */
    ArrayList<String>  instituteIds,instituteNames,instituteAddresses,titles;
    ArrayAdapter  instituteAdapter,titleAdapter;
    /**
     * An empty id means the placeholder or nothing is selected, and submit rejects it.
     */
    String  selectedInstituteId="";
    /**
     * Stays empty while the "Select Title" placeholder is selected, and submit rejects it.
     */
    String selectedTitle="";

    /**
     * Created in an instance initializer, so it exists before onStart registers it.
     */
    NetworkChangeReceiver networkReceiver;

    {
        // create the object of network change broadcast receiver
        networkReceiver = new NetworkChangeReceiver();
    }

    //show the message in a dialog
    public final void showMessage(String message) {
        // Not cancelable, so the message stays on screen until "Ok" is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Response");
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        //create the alertDialog object
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.custom_theme);

        setContentView(R.layout.activity_account_model_developer);
        //create the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Model developer ");
        //initialize the edit text

        usernameField = (EditText)findViewById(R.id.username);
        firstNameField = (EditText)findViewById(R.id.first_name);
        middleNameField = (EditText)findViewById(R.id.middle_name);
        lastNameField = (EditText)findViewById(R.id.last_name);
        addressField = (EditText)findViewById(R.id.address);
        pincodeField = (EditText)findViewById(R.id.pincode);


        //get the password fields
        passwordField = (EditText)findViewById(R.id.password);
        confirmPasswordField = (EditText)findViewById(R.id.confirm_password);

        //get the contact  number
        contactNumberField= (EditText)findViewById(R.id.contact_number);
        emailField = (EditText)findViewById(R.id.email_id);


        submitButton= (Button)findViewById(R.id.submit);


        //initialize the institute and title spinners
        instituteSpinner = (Spinner)findViewById(R.id.institute_spinner);
        titleSpinner = (Spinner)findViewById(R.id.title_spinner);


        //initialize the array list  of institute

        instituteIds=new ArrayList<>();
        instituteNames=new ArrayList<>();
        instituteAddresses=new ArrayList<>();

        //initialize the array list to store the information of title
        titles=new ArrayList<>();
        // Index 0 is a placeholder that the title listener maps to an empty selection.
        titles.add("Select Title");
        titles.add("Mr.");
        titles.add("Mrs.");
        titles.add("Dr.");
        titles.add("Ms.");


        // The placeholder goes into all three institute lists at index 0 so that a spinner
        // position maps to the same index in each list.
        instituteNames.add("Select Institute");
        //add blank institute id to   institute_id Array list
        instituteIds.add("");
        instituteAddresses.add("");



        //create the adapter of institute

        instituteAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, instituteNames);
        //create the  title _adapter
        titleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);

        //fill the  spinner with  the institute list

        instituteSpinner.setAdapter(instituteAdapter);

        // The title adapter shows the titles list, so a spinner position equals an index into
        // titles.
        titleSpinner.setAdapter(titleAdapter);

        // Leaves the soft keyboard's visibility as it is when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        //handle institute_spinner item select
        instituteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner shows instituteNames, and instituteIds is kept aligned with it.
                // Position 0 therefore gives "", and position 2 gives the id of the second fetched
                // institute.
                selectedInstituteId = instituteIds.get(position);
                System.out.println(" institute id  selected :" + selectedInstituteId);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //to handle  the event of title spinner

        titleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int  position, long id) {
                // Position 0 is the "Select Title" placeholder, and it clears selectedTitle.
                if(position!=0){
                    // getSelectedItem returns the String at this position, for example "Dr." for
                    // position 3.
                    selectedTitle = (String) titleSpinner.getSelectedItem();
                    System.out.println(" selected title"+selectedTitle);
                    Toast.makeText(account_model_developer.this,"inside if ,"+selectedTitle,Toast.LENGTH_SHORT).show();
                }else{
                    selectedTitle = "";
                    Toast.makeText(account_model_developer.this,"inside else ,"+selectedTitle,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //handle submit button click
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Only the first failing check sets message. For example, a filled username with
                // empty first name and password gives "first name is empty".
                String message="";
                boolean isValidated = false;
                //check that the required fields are filled
                if(usernameField.getText().toString().isEmpty()){

                    message="user name is empty";

                }

                else if(firstNameField.getText().toString().isEmpty()){
                    message="first name is empty";

                }


                else if(passwordField.getText().toString().isEmpty()){
                    message="password is empty";

                }
                else if(contactNumberField.getText().toString().isEmpty()){
                    message="contact number is empty";

                }
                else if(emailField.getText().toString().isEmpty()){
                    message="email id  is empty";

                }

                else if(confirmPasswordField.getText().toString().isEmpty()){
                    message="confirm password is empty";

                }
                else if (!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                    // The comparison is exact and case-sensitive, so "Abc" and "abc" do not match.
                    message = "password and confirm password is not same.";
                }

                else if(selectedInstituteId.isEmpty()){

                    message="Institute is empty.";
                }


                else if(selectedTitle.isEmpty()){

                    message="Title is not selected.";
                }


                else {
                    //all the required information is filled
                    isValidated=true;
                }


                // A failed check shows only its message, and no request is sent.
                if(!isValidated){
                    Toast.makeText(account_model_developer.this,message,Toast.LENGTH_SHORT).show();
                }
                if (isValidated) {

                    // The optional fields are read without checks and may be empty strings.
                    String middleName = middleNameField.getText().toString();
                    String lastName = lastNameField.getText().toString();
                    String address = addressField.getText().toString();
                    String pincode = pincodeField.getText().toString();


                    String userName = usernameField.getText().toString();
                    String firstName = firstNameField.getText().toString();
                    String contactNumber = contactNumberField.getText().toString();



                    String emailId = emailField.getText().toString();
                    String password = passwordField.getText().toString();




                    // put only throws JSONException for invalid values such as a non-finite
                    // number. If that happens, the request is still sent with whatever keys were
                    // added.
                    JSONObject object=new JSONObject();
                    try{
                        //set the title
                        object.put("title",selectedTitle);
                        object.put("user_name",userName);
                        object.put("first_name",firstName);
                        object.put("middle_name",middleName);
                        object.put("last_name",lastName);
                        object.put("address",address);
                        object.put("pincode",pincode);
                        object.put("institute_id",selectedInstituteId);
                        object.put("contact_number",contactNumber);
                        object.put("email_id",emailId);
                        object.put("password",password);
                        // created_by comes from the UserSession singleton, which must hold the
                        // logged-in user's id by now.
                        object.put("created_by", UserSession.getInstance().userId);

                    }catch(JSONException e){
                        e.printStackTrace();
                    }

                    //create the web request to add the model developer
                    com.androidnetworking.AndroidNetworking.post("https://cropimages.example/API/Api/app/Add_model_developer")
                            .addJSONObjectBody(object).build().getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {

                        @Override
                        public final void onResponse(JSONObject response) {
                            System.out.println(" response:"+response);
                            try{
                                // If "message" or "result" is missing, a JSONException is thrown
                                // and caught below, so no toast or dialog is shown.
                                String msg = response.getString("message");
                                boolean msg_result = response.getBoolean("result");

                                // Success shows both a toast and a dialog. The form is not
                                // cleared, so the fields keep their values.
                                if(msg_result==true){
                                    Toast.makeText(account_model_developer.this,"Account is created",Toast.LENGTH_SHORT).show();

                                    showMessage("Account is created");
                                }

                                else {
                                    Toast.makeText(account_model_developer.this,"Account is not created",Toast.LENGTH_SHORT).show();
                                    showMessage("Account is not created" );
                                }

                            }catch (JSONException e){
                                e.printStackTrace();
                            }

                        }

                        // A failed request shows the error in the same dialog used for server
                        // replies.
                        @Override
                        public final void onError(com.androidnetworking.error.ANError anError) {
                            //showing the  message
                            showMessage("There is error in creating account of validator.");
                        }
                    });
                }

            }
        });


        //create the web request to get the list of institute every time activity is created
        com.androidnetworking.AndroidNetworking.post("https://cropimages.example/API/Api/app/get_institute").build().getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {



            @Override
            public final void onResponse(JSONObject response) {
                //clear  every array list
                instituteIds.clear();
                // The lists are cleared before parsing so that a repeated response does not
                // duplicate entries.
                instituteNames.clear();
                instituteAddresses.clear();

                // The placeholder is added back first so that index 0 stays the empty selection in
                // all three lists.
                instituteIds.add("");
                instituteNames.add("Select Institute");
                instituteAddresses.add("");

                System.out.println(" response list institute:"+response);

                try{
                    JSONArray array=response.getJSONArray("institute_list");
                    for(int i=0;i<array.length();i++){
                        JSONObject object=(JSONObject) array.get(i);
                        //get the information of institute
                        String id=object.getString("institute_id");
                        String name=object.getString("institute_name");
                        String address=object.getString("institute_address");

                        // At this point each list has i+1 entries, so add(i+1, ...) appends. For
                        // example, the first institute (i=0) lands at index 1, right after the
                        // placeholder.
                        instituteIds.add(i+1,id);
                        instituteNames.add(i+1,name);
                        instituteAddresses.add(i+1,address);
                    }
                    //notify the adapter of list of institute
                    instituteAdapter.notifyDataSetChanged();
                }catch(JSONException e){
                    // A missing key stops the loop here. Entries added before it stay in the
                    // lists, but notifyDataSetChanged is skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(com.androidnetworking.error.ANError error) {
                // On failure, the spinner keeps only the entries it already had, which is at least
                // the placeholder.
                Toast.makeText(account_model_developer.this,"There is error in getting list of institute.",Toast.LENGTH_LONG).show();

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //inflate the menu
        getMenuInflater().inflate(R.menu.menu1,menu);

        // The menu is inflated before calling super so that the returned value decides whether it
        // is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Logout starts the Login screen and then clears the session through SessionManager. The
        // current activity is not finished here.
        if(item.getItemId() == R.id.logout){
            startActivity(new Intent(account_model_developer.this, Login.class));
            SessionManager.logout(account_model_developer.this);
        }
        // Returning true marks every item as handled, including items other than logout.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        //broadcast receiver to listen to network connectivity changes
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering in onStart and unregistering in onStop keeps the two calls balanced.
        // Unregistering a receiver that was never registered would throw IllegalArgumentException.
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        // This undoes the registration made in onStart, so the receiver only listens while the
        // activity is started.
        super.onStop();
        //deleting the network change broadcast receiver
        unregisterReceiver(networkReceiver);
    }
}
