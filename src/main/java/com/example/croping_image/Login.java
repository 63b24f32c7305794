/*
 * Reads the two fields when the button is pressed, rejects blanks locally, and posts the rest to
 * the login endpoint. A true result stores the user id, the name and the whole response in the
 * shared UserSession. The role string then picks the home activity, which replaces this screen. A
 * false result shows the server's message and stays here.
 */
package com.example.croping_image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.iasri.croping_image.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in and opens the home screen of the role that the server answers.
 */
public class Login extends AppCompatActivity {
    EditText userNameField, passwordField;
    Button loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("Login");
        userNameField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        loginButton = findViewById(R.id.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn(userNameField.getText().toString(), passwordField.getText().toString());
            }
        });
    }

    private void signIn(String userName, String password) {
        // Checked before any request, so an empty field never reaches the server. A field holding
        // only whitespace still counts as filled.
        if (userName.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "User name and password are required.", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("user_name", userName);
            body.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post("https://api.example/API/Api/app/login")
                .addJSONObjectBody(body)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The result flag decides success. When it is false, message must be
                            // present, or the JSONException ends the attempt with only a stack
                            // trace.
                            if (!response.getBoolean("result")) {
                                Toast.makeText(Login.this, response.getString("message"), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The session is filled before openHome, so screens such as Crop_wise1
                            // already find userId there.
                            UserSession session = UserSession.getInstance();
                            session.userId = response.getString("user_id");
                            session.userName = response.getString("user_name");
                            // The whole response is kept as text, so fields not copied out above
                            // can still be read later.
                            session.details = response.toString();
                            // A missing role key throws before openHome, which leaves the session
                            // filled but the user still on this screen.
                            openHome(response.getString("role"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(Login.this, "Error in login.", Toast.LENGTH_LONG).show();
                    }
                });
    }

    // Each role has its own home screen.
    private void openHome(String role) {
        Class<?> home;
        // Cases must match the server's strings exactly, including letter case; for example,
        // "validator" opens View_image_data. Any other role shows a toast and stays on the login
        // screen.
        switch (role) {
            case "data_entry_operator":
                home = Profile.class;
                break;
            case "reporting":
                home = Reporting_profile.class;
                break;
            case "admin":
                home = account_model_developer.class;
                break;
            case "validator":
                home = View_image_data.class;
                break;
            case "disease_identifier":
                home = DiseaseIdentifier_profile.class;
                break;
            default:
                Toast.makeText(this, "Unknown role: " + role, Toast.LENGTH_LONG).show();
                return;
        }
        startActivity(new Intent(this, home));
        // finish removes the login screen, so going back from the home screen does not return
        // here.
        finish();
    }
}
