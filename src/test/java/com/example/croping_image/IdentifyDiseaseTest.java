/*
 * Checks Identify_disease and the crop grid that opens it. The grid test maps each of the eight
 * tiles to the "crop" extra the screen receives. The other tests go through open, which grants
 * storage permission and waits for the severity list, and through upload, which answers the
 * gallery pick with an image URI, clicks upload and waits for the result card. The tests then read
 * the screen's fields directly: the predicted disease, its comparison with the chosen disease, and
 * which layouts are showing.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.iasri.croping_image.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdentifyDiseaseTest {
    @Test
    public void cropGridOpensIdentifyDiseaseWithTheCropKey() {
        DiseaseIdentifier_profile home = Screens.start(DiseaseIdentifier_profile.class);
        GridView grid = home.findViewById(R.id.grid);
        // getView with a null convertView builds a fresh row, so the label and icon are read
        // without relying on how the grid has laid out its children.
        View cotton = grid.getAdapter().getView(2, null, grid);
        assertEquals("Cotton", ((TextView) cotton.findViewById(R.id.label)).getText().toString());
        assertEquals(R.drawable.cotton, shadowOf(((ImageView) cotton.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // A null view is passed, so the click handling has to work from the position alone.
            grid.performItemClick(null, i, i);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Identify_disease.class.getName(), intent.getComponent().getClassName());
            keys.add(intent.getStringExtra("crop"));
        }
        // The keys differ from the labels: the two maize tiles both carry maize but map to
        // maize_model1 and maize_model2.
        assertEquals(Arrays.asList("maize_model1", "maize_model2", "cotton", "wheat", "rice", "tomato", "mustard", "potato"), keys);
    }

    @Test
    public void galleryImageIsIdentifiedAgainstTheChosenDisease() throws Exception {
        Identify_disease screen = open("maize_model1");
        assertEquals(Arrays.asList("Please select ", "Maydis Leaf Blight", "Turcicum Leaf Blight",
                "Bacterial Leaf and Sheath Blight", "Healthy"), screen.diseaseList);
        assertEquals(Arrays.asList("Please select", "Low", "Medium", "High"), screen.severityNames);
        screen.diseaseSpinner.setSelection(2);
        screen.severitySpinner.setSelection(3);
        upload(screen, leaf("leaf2.png"));
        // leaf2.png is predicted as Turcicum Leaf Blight, which matches the chosen disease, so the
        // screen reports a correct prediction and shows only the layout for that disease.
        assertEquals("Turcicum Leaf Blight", screen.diseaseView.getText().toString());
        assertEquals("Prediction correct", screen.predictionStatus.getText().toString());
        assertEquals(View.VISIBLE, screen.tlbLayout.getVisibility());
        assertEquals(View.GONE, screen.mlbLayout.getVisibility());
    }

    @Test
    public void healthyHidesSeverityAndAWrongPredictionIsSaid() throws Exception {
        Identify_disease screen = open("maize_model2");
        // Position 4 must hide the severity title and layout; Turcicum Leaf Blight is still
        // predicted afterwards, so the status reads "Prediction not correct".
        screen.diseaseSpinner.setSelection(4);
        assertEquals(View.GONE, screen.severityTitle.getVisibility());
        assertEquals(View.GONE, screen.severityLayout.getVisibility());
        upload(screen, leaf("leaf2.png"));
        assertEquals("Turcicum Leaf Blight", screen.diseaseView.getText().toString());
        assertEquals("Prediction not correct", screen.predictionStatus.getText().toString());
    }

    @Test
    public void potatoHasNoModel() throws Exception {
        Identify_disease screen = open("potato");
        screen.diseaseSpinner.setSelection(1);
        upload(screen, leaf("leaf1.png"));
        // For potato the result card still appears, but it carries this message in place of a
        // disease name.
        assertEquals("Model is not present.Image is sent to expert", screen.diseaseView.getText().toString());
    }

    @Test
    public void anUnreadableImageAsksForAnother() {
        Identify_disease screen = open("wheat");
        // The file under getFilesDir is never written, so opening the URI fails; the screen must
        // ask for another image and show the conversion toast.
        upload(screen, Uri.fromFile(new File(screen.getFilesDir(), "missing.png")));
        assertEquals("Add Image Again", screen.diseaseView.getText().toString());
        assertEquals("Error in converting ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCropOutsideTheGridHasNoDiseasesAndNoModel() throws Exception {
        Identify_disease screen = open("banana");
        // A crop key the screen does not know gives an empty spinner, with not even the prompt,
        // and the upload ends in the generic error text.
        assertEquals(0, screen.diseaseSpinner.getCount());
        upload(screen, leaf("leaf1.png"));
        assertEquals(" Error occured ", screen.diseaseView.getText().toString());
    }

    @Test
    public void withoutThePermissionsItAsksForThemFirst() {
        // Started without open, so no permission is granted and each button must ask for
        // permissions instead of opening a picker or the camera.
        Identify_disease screen = Screens.start(Identify_disease.class, "crop", "rice");
        screen.galleryButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The gallery asks with request code 0 for storage alone; the camera asks with code 1 for
        // camera and storage.
        assertEquals(0, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        screen.cameraButton.performClick();
        asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // Every activity started so far must be a permission request, which proves neither button
        // went ahead without permission.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
        }
    }

    private static Identify_disease open(String crop) {
        // Storage permission is granted first so that the gallery button goes straight to the
        // picker in upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Identify_disease screen = Screens.start(Identify_disease.class, "crop", crop);
        // A size above 1 means the severity names have loaded beyond the prompt, so later
        // setSelection calls find their entries.
        Screens.await(() -> screen.severityNames.size() > 1);
        return screen;
    }

    /**
     * A gallery's content URI that serves one of the stand-in's leaf images. Like a provider's
     * pipe, its stream tells no size ahead: available() is 0.
     */
    private static Uri leaf(String name) throws Exception {
        // The bytes are read once, and each time the supplier is called it wraps a new stream over
        // the same array, so the URI can be opened more than once.
        byte[] bytes = Files.readAllBytes(Paths.get("stubs/server/images", name));
        Uri uri = Uri.parse("content://gallery.example/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new FilterInputStream(new ByteArrayInputStream(bytes)) {
                    @Override
                    public int available() {
                        // Because available() always returns 0, the screen only gets the image if
                        // it reads to the end of the stream instead of trusting available() for
                        // the size.
                        return 0;
                    }
                });
        return uri;
    }

    /** Picks the image from the gallery, uploads it and waits for the result card. */
    private static void upload(Identify_disease screen, Uri image) {
        screen.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals("image/*", ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The result comes back as RESULT_OK with the URI as its data, after which the upload
        // button must be visible.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(View.VISIBLE, screen.uploadButton.getVisibility());
        screen.uploadButton.performClick();
        Screens.await(() -> screen.resultCard.getVisibility() == View.VISIBLE);
    }
}
