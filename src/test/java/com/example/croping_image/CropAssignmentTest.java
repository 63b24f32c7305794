/*
 * Tests the crop assignment path. A user row of IdentificationListFragment opens
 * Add_specialization with that user's id. Its AddAssignedCropFragment then refuses an empty
 * choice, adds a chosen crop once and refuses the same crop a second time.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.example.croping_image.model.ValidationInfo;
import com.iasri.croping_image.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropAssignmentTest {
    @Test
    public void aUserRowOpensCropAssignmentForItsUserId() {
        // A bare FragmentActivity hosts the fragment. Its items are set before it is added, so the
        // first layout already shows the one user.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ValidationInfo user = new ValidationInfo();
        user.userId = "3";
        user.userName = "validator2";
        user.firstName = "Kiran";
        user.emailId = "kiran@agri.example";
        IdentificationListFragment users = new IdentificationListFragment();
        users.items = new ArrayList<>(Arrays.asList(user));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, users).commitNow();
        // Lets the fragment's list lay out its row before the screen text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String[] shown = Screens.text(host).split("\n");
        // Labels and values alternate and end with the row's Add button text, so the row shows
        // exactly these six values plus the button.
        assertEquals(Arrays.asList("USER NAME ", "validator2", "FIRST NAME ", "Kiran", "EMAIL-ID", "kiran@agri.example", "Add"),
                Arrays.asList(shown));
        users.recyclerView.getChildAt(0).findViewById(R.id.add).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Add_specialization.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("user_id"));
    }

    @Test
    public void aCropMustBeChosenThenItIsAddedOnce() {
        Add_specialization screen = Screens.start(Add_specialization.class, "user_id", "3");
        AddAssignedCropFragment crops = (AddAssignedCropFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("3", crops.userId);
        // Nine entries in all: the prompt at position 0 and eight crops, the last of which is at
        // position 8.
        Screens.await(() -> crops.cropNames.size() == 9);
        assertEquals("Select Crop", crops.cropNames.get(0));
        assertEquals("Potato", crops.cropNames.get(8));
        // With the prompt still selected, the fragment only toasts and sends nothing.
        crops.addButton.performClick();
        assertEquals("Please select crop.", ShadowToast.getTextOfLatestToast());
        crops.cropSpinner.setSelection(8);
        crops.addButton.performClick();
        assertEquals("Crop is added.", answer(crops));
        // The same crop is chosen again for the same user, and this time the answer is a refusal.
        crops.cropSpinner.setSelection(8);
        crops.addButton.performClick();
        assertEquals("Crop is not added.", answer(crops));
    }

    /** Waits for the fragment's answer dialog, reads it and closes it. */
    private static String answer(AddAssignedCropFragment crops) {
        // The progress dialog is also an AlertDialog, so the wait skips it and takes the next
        // dialog that is showing.
        Screens.await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != crops.progressDialog && dialog.isShowing();
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // Closing the answer dialog means the next call's wait cannot return this old dialog at
        // once.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }
}
