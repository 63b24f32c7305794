/*
 * Runs a screen where the user picks a crop disease and severity, supplies a leaf image from a
 * gallery chooser or a camera screen, and uploads it to a model endpoint for identification. The
 * crop name in the launch intent decides both the disease choices and the endpoint. The image is
 * read and Base64-encoded on an io thread, then the JSON request is built and sent on the main
 * thread. The two callback classes write their results back into this activity's package-visible
 * fields and views. A connectivity receiver is registered only between onStart and onStop.
 */
package com.example.croping_image;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.iasri.croping_image.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class Identify_disease extends androidx.appcompat.app.AppCompatActivity {

    /**
     * imageUri is set by either image source and read at upload time; imageBase64 is written on
     * the io thread and read on the main thread only after that work has finished.
     */
    String imageUri = "" , imageBase64 = "" , cropName = "";
    /**
     * modelUrl is chosen on each upload click; selectedSeverityId holds an entry of severityIds,
     * with the empty string meaning none chosen; resultCode holds the code of the last
     * identification reply.
     */
    String modelUrl = "",selectedSeverityId = "",resultCode ="" ;
    /**
     * severityIds and severityNames are parallel lists: the same index gives a severity's id and
     * its displayed name, and index 0 is the placeholder.
     */
    ArrayList<String> diseaseList,severityIds,severityNames;

    Button cameraButton, galleryButton , uploadButton;
    ImageView imageView;

    ProgressBar progressBar;
      TextView diseaseView, severityTitle ,  predictionStatus;
    LinearLayout mlbLayout,tlbLayout,blsbLayout , severityLayout;

    Spinner diseaseSpinner,severitySpinner;
    CardView resultCard;
    ArrayAdapter diseaseAdapter, severityAdapter;
    String userId = "" , selectedDisease = "";
    NetworkChangeReceiver connectivityReceiver;


    /**
     * These labels fill the maize list and are also matched, ignoring case, against the returned
     * message to decide which information panel to show.
     */
    public final String healthyLabel = "Healthy"  ;
    public final String maydisBlightLabel = "Maydis Leaf Blight";
    public final String turcicumBlightLabel = "Turcicum Leaf Blight";
    public final String bacterialBlightLabel = "Bacterial Leaf and Sheath Blight";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 comes from the gallery chooser and 4 from the camera screen; any other
        // code is ignored.
        if (requestCode != 1) {
            if (requestCode == 4) {
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this, "Error occured.", Toast.LENGTH_LONG).show();
                    return;
                }
                // The camera screen returns the image location as a string extra named url, not as
                // the intent's data.
                String url = intent.getStringExtra("url");
                System.out.println(" url is:" + url);

                imageView.setImageURI(Uri.parse(url));
                imageView.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.VISIBLE);
                imageUri = url;



            }

        } else if (resultCode != RESULT_OK || intent==null) {
            // This also covers a cancelled chooser, which returns no data intent.
            Toast.makeText(this, "File is not selected.", Toast.LENGTH_LONG).show();
            return;
        } else {
            Uri address = intent.getData();
            System.out.println(" address 1:" + address);
            imageView.setImageURI(address);
            imageView.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.VISIBLE);
            // Only the address is kept here; the image bytes are read later, when Upload is
            // pressed.
            imageUri = String.valueOf(address);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_disease);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("NIBPP App");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        connectivityReceiver = new NetworkChangeReceiver();
        // The crop extra selects the disease list below and the endpoint on upload; a crop that
        // matches none of the branches leaves diseaseList empty.
        cropName = getIntent().getExtras().getString("crop");
        diseaseList = new ArrayList<>();
        // Initialize views
       diseaseSpinner = findViewById(R.id.spinner);
        severitySpinner = findViewById(R.id.severity_spinner);
        cameraButton = findViewById(R.id.button);
        galleryButton = findViewById(R.id.button1);
        imageView = findViewById(R.id.image);
        uploadButton = findViewById(R.id.upload);
        diseaseView = findViewById(R.id.disease);
        resultCard = findViewById(R.id.result);
        progressBar = findViewById(R.id.progress_bar);

        severityTitle = findViewById(R.id.title_severity);
        severityLayout = findViewById(R.id.severity_layout);
        predictionStatus = findViewById(R.id.prediction_status);

        mlbLayout = findViewById(R.id.mlb_layout);
        tlbLayout = findViewById(R.id.tlb_layout);
        blsbLayout = findViewById(R.id.blsb_layout);
        // disease info layouts are hidden initially
        mlbLayout.setVisibility(View.GONE);
        tlbLayout.setVisibility(View.GONE);
        blsbLayout.setVisibility(View.GONE);
        //  to get user id
        userId = UserSession.getInstance().userId;


        // Every list starts with a placeholder at index 0, which the disease listener skips, and
        // ends with the healthy label, which hides the severity controls when chosen.
        if( cropName.equalsIgnoreCase("maize_model1")  ||  cropName.equalsIgnoreCase("maize_model2")){
            diseaseList.add("Please select ");
            diseaseList.add(maydisBlightLabel);
            diseaseList.add(turcicumBlightLabel);
            diseaseList.add( bacterialBlightLabel);
            diseaseList.add(healthyLabel);
        }
        else if( (cropName.equalsIgnoreCase("wheat"))  ){

            diseaseList.add("Please select ");
            diseaseList.add("Brown rust");
            diseaseList.add("Yellow rust");
            diseaseList.add(healthyLabel);

        }
        else if( (cropName.equalsIgnoreCase("tomato"))){

            diseaseList.add("Please select ");
            diseaseList.add("Early Blight");
            diseaseList.add("Late Blight");
            diseaseList.add("Leaf curl");
            diseaseList.add(healthyLabel);
        }
        else if( (cropName.equalsIgnoreCase("rice"))){

            diseaseList.add("Please select ");
            diseaseList.add("Bacterial leaf blight");
            diseaseList.add("Blast leaf");
            diseaseList.add("Blast stem");
            diseaseList.add("False Smut");
            diseaseList.add("Sheath blight");
            diseaseList.add(healthyLabel);

        }
        else if( (cropName.equalsIgnoreCase("mustard"))){

            diseaseList.add("Please select ");
            diseaseList.add("Downy mildew");
            diseaseList.add("Powdery mildew");
            diseaseList.add("White rust");
            diseaseList.add(healthyLabel);

        }
        else if( (cropName.equalsIgnoreCase("cotton"))){

            diseaseList.add("Please select ");
            diseaseList.add("Bacterial blight");
            diseaseList.add("Cotton Leaf Curl Virus");
            diseaseList.add("Wilt");
            diseaseList.add(healthyLabel);
        }
        else if( (cropName.equalsIgnoreCase("potato"))){

            diseaseList.add("Please select ");
            diseaseList.add(healthyLabel);

        }


        // The upload button stays hidden until an image has been picked or taken.
        uploadButton.setVisibility(View.GONE);

        //  here disabled result card


        resultCard.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        severityIds = new ArrayList<>();
        severityNames = new ArrayList<>();



        diseaseAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, diseaseList);
        diseaseSpinner.setAdapter(diseaseAdapter);

        // The adapter wraps severityNames itself, so SeverityListCallback can refill that list and
        // call notifyDataSetChanged without building a new adapter.
        severityAdapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,severityNames);
        severitySpinner.setAdapter(severityAdapter);

        // Fetches the severity choices once per creation; until the reply arrives, severityNames
        // is empty and the severity spinner shows nothing.
        com.androidnetworking.AndroidNetworking.post("https://api.example/API/Api/app/get_severity")
                .build()
                .getAsJSONObject(new SeverityListCallback(this));


        severitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the placeholder; other positions match severityIds because
                // SeverityListCallback fills both lists together.
                if(i!=0) {
                    selectedSeverityId  = severityIds.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        diseaseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if( i != 0 ) {
                    // The displayed label itself is what gets sent as disease_name and later
                    // compared with the model's reply.
                    selectedDisease = diseaseList.get( i );

                    // Choosing the healthy label hides the severity controls and clears any chosen
                    // severity, so the upload sends an empty severity.
                    if(selectedDisease.equalsIgnoreCase(healthyLabel)){
                        severityTitle.setVisibility(View.GONE);
                        severityLayout.setVisibility(View.GONE);
                        selectedSeverityId = "";
                        severitySpinner.setSelection(0,true);
                    }
                    else{
                        severityTitle.setVisibility(View.VISIBLE);
                        severityLayout.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Installs a VM policy built with no checks enabled, which replaces whatever VM policy was
        // set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());




        // to upload the image

        uploadButton.setOnClickListener(new View.OnClickListener() {

            // Runs on an io thread. It reads the whole image behind imageUri and stores its Base64
            // text in imageBase64; a read failure leaves the field empty. With an empty imageUri
            // the field keeps its current value. The returned Boolean is only printed by
            // uploadImage.
            private Boolean convertImage() {
                System.out.println(" inside from callable is:" + Thread.currentThread().getName());
                if (!imageUri.isEmpty()) {
                    Uri imageAddress = Uri.parse(imageUri);
                    System.out.println("Uri is:" + imageAddress);
                    try (InputStream inputStream = getContentResolver().openInputStream(imageAddress)) {
                        System.out.println(" input stream is :");
                        // Read to the end: available() may count only part of a provider's stream.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Example: a 20000-byte image is read as chunks of 8192, 8192 and 3616
                        // bytes before read returns -1.
                        byte[] chunk = new byte[8192];
                        for (int count; (count = inputStream.read(chunk)) != -1; ) {
                            bytes.write(chunk, 0, count);
                        }
                        byte[] buffer = bytes.toByteArray();
                        System.out.println(" after inputstream close");
                        imageBase64 = "";
                        imageBase64 = Base64.encodeToString(buffer, Base64.DEFAULT);

                    } catch (IOException e) {
                        e.printStackTrace();
                        // The toast is posted to the main thread because this method runs on an io
                        // thread.
                        runOnUiThread(() -> Toast.makeText(Identify_disease.this,"Error in converting ",Toast.LENGTH_LONG).show());
                        imageBase64 = "";

                    }
                }
                else
                {
                    System.out.println(" inside else ");
                }

                return false;
            }

            // Runs on the main thread after convertImage. It first hides the three information
            // panels left by a previous result. Then it either posts the JSON body to modelUrl or,
            // when there is no encoded image, restores the button and shows a prompt in the result
            // card.
            private void uploadImage(Boolean result) {
                mlbLayout.setVisibility(View.GONE);
                tlbLayout.setVisibility(View.GONE);
                blsbLayout.setVisibility(View.GONE);
                if (!imageBase64.isEmpty()) {
                    // Base64.DEFAULT breaks the text into lines ending in a newline; removing them
                    // sends one unbroken string.
                    String base64Image = imageBase64.replaceAll("\n", "");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("image_file", base64Image);
                        jsonObject.put("user_id", userId);
                        jsonObject.put("disease_name", selectedDisease);
                        // Empty strings are sent when no disease or no severity has been chosen.
                        jsonObject.put("severity", selectedSeverityId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.i("Identify_disease", "upload_image_data: " + jsonObject);
                    System.out.println(" object is:" + jsonObject);
                    // DiseaseResponseCallback re-enables the upload button and hides the progress
                    // bar on both a reply and an error.
                    com.androidnetworking.AndroidNetworking.post(modelUrl)
                            .addJSONObjectBody(jsonObject)
                            .build()
                            .getAsJSONObject(new DiseaseResponseCallback(Identify_disease.this, selectedDisease ));

                } else {
                    // There is no encoded image, either because none was chosen or because reading
                    // it failed, so no request is sent and the button disabled by onClick is
                    // turned back on here.
                    uploadButton.setEnabled(true);

                    resultCard.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    diseaseView.setText("Add Image Again");
                }
                System.out.println(" result is:" + result);
                System.out.println(" Thread  is:" +  Thread.currentThread().getName() );
            }


            @Override
            public void onClick(View v) {
                // The button stays disabled until a reply, an error or the no-image branch, so a
                // second upload cannot start while one is pending.
                resultCard.setVisibility(View.GONE);
                uploadButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);

                // These checks are separate ifs, but the crop names are distinct, so at most one
                // matches; when none matches, modelUrl keeps its previous value.
                if ( cropName.equalsIgnoreCase("maize_model1")) {
                    modelUrl = "https://model.example/model/disease_detection_new";
                    Toast.makeText(Identify_disease.this,"Model 1 ,Maize",Toast.LENGTH_LONG).show();

                }
                if ( cropName.equalsIgnoreCase("maize_model2") ) {
                    modelUrl = "https://model.example/model/disease_detection_maize" ;
                    Toast.makeText(Identify_disease.this,"Model 2 ,Maize",Toast.LENGTH_LONG).show();


                }
                if ( cropName.equalsIgnoreCase("wheat") ) {
                    modelUrl = "https://model.example/model/disease_detection_wheat" ;
                    Toast.makeText(Identify_disease.this,"Wheat",Toast.LENGTH_LONG).show();
                }
                if ( cropName.equalsIgnoreCase("tomato") ) {
                    modelUrl = "https://model.example/model/disease_detection_tomato" ;
                    Toast.makeText(Identify_disease.this,"Tomato",Toast.LENGTH_LONG).show();
                }
                if ( cropName.equalsIgnoreCase("cotton") ) {
                    modelUrl =  "https://model.example/model/disease_detection_cotton";
                    Toast.makeText(Identify_disease.this,"Cotton",Toast.LENGTH_LONG).show();
                }
                if ( cropName.equalsIgnoreCase("mustard") ) {
                    modelUrl = "https://model.example/model/disease_detection_mustard";
                    Toast.makeText(Identify_disease.this,"Mustard",Toast.LENGTH_LONG).show();
                }
                if ( cropName.equalsIgnoreCase("rice") ) {
                    modelUrl =  "https://model.example/model/disease_detection_rice";
                    Toast.makeText(Identify_disease.this,"Rice",Toast.LENGTH_LONG).show();
                }
                if ( cropName.equalsIgnoreCase("potato") ) {
                    modelUrl = "https://model.example/model/disease_detection_potato";
                    Toast.makeText(Identify_disease.this,"Potato",Toast.LENGTH_LONG).show();
                }

                // convert the image in the background, then upload it on the main thread
                Callable<Boolean> callable = () -> convertImage();
                // fromCallable emits the single Boolean from convertImage. That method handles its
                // own IOException, so uploadImage still runs in that case and shows the no-image
                // prompt.
                Observable.fromCallable(callable).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> uploadImage(result));
            }




        });






        View.OnClickListener galleryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission it only makes the request, with permission request
                // code 0, and returns; the user has to tap again once permission is granted.
                if (androidx.core.content.ContextCompat.checkSelfPermission(Identify_disease.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    androidx.core.app.ActivityCompat.requestPermissions(Identify_disease.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

                    return;
                }

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 routes the chosen content URI to the gallery branch of
                // onActivityResult.
                startActivityForResult(Intent.createChooser(intent,
                        "SELECT IMAGE"), 1);
            }
        };

        galleryButton.setOnClickListener(galleryListener);


        View.OnClickListener cameraListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int cameraPermission = androidx.core.content.ContextCompat.checkSelfPermission(Identify_disease.this,
                        android.Manifest.permission.CAMERA);

                // Both camera and storage permissions are needed; if either is missing, both are
                // requested together and this tap ends.
                if (cameraPermission != PackageManager.PERMISSION_GRANTED ||
                        androidx.core.content.ContextCompat.checkSelfPermission(Identify_disease.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    androidx.core.app.ActivityCompat.requestPermissions(Identify_disease.this, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                    return;
                }

                Intent cameraIntent = new Intent(Identify_disease.this, CAM2.class);
                // Request code 4 routes the camera screen's url extra to the camera branch of
                // onActivityResult.
                startActivityForResult(cameraIntent, 4);

            }
        };
        cameraButton.setOnClickListener(cameraListener);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow closes the screen, but every item is reported as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the calls stay paired while the screen is
        // visible; unregistering a receiver that is not registered throws.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver );
    }




}
