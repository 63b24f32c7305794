/*
 * Starts the camera app with an output file named after the current time and waits for its answer.
 * It then passes the file's URI back to its own caller and closes.
 */
package com.example.croping_image;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Asks the device's camera app for a photo into a file of the app, and returns that file's URI as
 * text in the "url" extra. A cancelled capture returns RESULT_CANCELED.
 */
public class CAM2 extends AppCompatActivity {
    /**
     * Kept from onCreate to onActivityResult, so the result can name the same file that was handed
     * to the camera.
     */
    Uri photoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The millisecond timestamp gives each capture its own file name, so an earlier photo is
        // not overwritten.
        File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_" + System.currentTimeMillis() + ".jpg");
        photoUri = Uri.fromFile(photo);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(capture, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared, so any answer with RESULT_OK is taken as the photo.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("url", photoUri.toString()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
