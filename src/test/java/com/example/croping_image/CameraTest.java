/*
 * Drives the photo path of Identify_disease end to end. Its camera button starts CAM2 for a result
 * with request code 4. CAM2 asks the system camera to write into its external files directory,
 * then returns that file's uri as the "url" extra. The first test writes a 24 by 16 PNG there,
 * uploads it and compares the shown diagnosis with DiseaseModel's answer for the same bytes. The
 * second test cancels the capture and expects an error toast and a hidden upload button.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.DiseaseModel;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Test
    public void thePhotoOfTheCameraAppIsIdentified() throws Exception {
        Identify_disease screen = open();
        // CAM2 is built from Identify_disease's own intent, as the system would start it.
        ShadowActivity.IntentForResult toCamera = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<CAM2> camera = Robolectric.buildActivity(CAM2.class, toCamera.intent).setup();
        ShadowActivity.IntentForResult capture = shadowOf(camera.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().startsWith(camera.get().getExternalFilesDir(null).getPath()));
        try (FileOutputStream photo = new FileOutputStream(output.getPath())) {
            // The width of 24 is checked later to prove that this very file reached imageView.
            Bitmap.createBitmap(new int[24 * 16], 24, 16, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, photo);
        }
        // The camera's answer carries no data intent, since the photo is already in the file CAM2
        // named beforehand.
        shadowOf(camera.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(camera.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        Intent answer = shadowOf(camera.get()).getResultIntent();
        // The returned url is the uri CAM2 chose itself, not anything from the camera app.
        assertEquals(output.toString(), answer.getStringExtra("url"));
        shadowOf(screen).receiveResult(toCamera.intent, Activity.RESULT_OK, answer);
        assertEquals(output.toString(), screen.imageUri);
        assertEquals(24, screen.imageView.getDrawable().getIntrinsicWidth());
        assertEquals(View.VISIBLE, screen.uploadButton.getVisibility());
        screen.uploadButton.performClick();
        Screens.await(() -> screen.resultCard.getVisibility() == View.VISIBLE);
        // The diagnosis depends on the photo, so the expected message is computed for the
        // "mustard" crop from the file's own bytes in Base64.
        String bytes = Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(output.getPath())));
        assertEquals(DiseaseModel.answer("mustard", bytes).get("message").getAsString(), screen.diseaseView.getText().toString());
    }

    @Test
    public void aCancelledCaptureIsNoImage() {
        Identify_disease screen = open();
        ShadowActivity.IntentForResult toCamera = shadowOf(screen).getNextStartedActivityForResult();
        CAM2 camera = Robolectric.buildActivity(CAM2.class, toCamera.intent).setup().get();
        // Even a cancelled capture finishes CAM2, which passes RESULT_CANCELED and its result
        // intent back to the screen.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        shadowOf(screen).receiveResult(toCamera.intent, Activity.RESULT_CANCELED, shadowOf(camera).getResultIntent());
        assertEquals("Error occured.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.uploadButton.getVisibility());
    }

    /** Identify_disease with the permissions granted, after a tap on its camera button. */
    private static Identify_disease open() {
        // Both permissions are granted before the tap, so the camera button starts CAM2 directly
        // with request code 4.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Identify_disease screen = Screens.start(Identify_disease.class, "crop", "mustard");
        screen.cameraButton.performClick();
        assertEquals(4, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
        return screen;
    }
}
