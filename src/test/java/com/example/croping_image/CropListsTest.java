/*
 * Checks the crop-wise summary screens. Crop_wise1 lists the crops of the user held in
 * UserSession, and Validator_crop_wise lists those of the validator passed as the validator_id
 * extra. Each test counts rows only once the list has an adapter, then clicks a row's disease and
 * pest buttons through assertOpens. A user with no crops must end on NoCropFragment instead.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropListsTest {
    @Test
    public void myCropsCountImagesAndOpenTheCropsLists() {
        // Crop_wise1 reads the user from the session singleton, so the id must be set before the
        // screen starts; nothing here resets it, which is why every test sets its own.
        UserSession.getInstance().userId = "1";
        Crop_wise1 screen = Screens.start(Crop_wise1.class);
        RecyclerView list = screen.findViewById(R.id.list);
        // The crops arrive asynchronously, so getItemCount is read only after the adapter is set;
        // before that getAdapter() is null.
        Screens.await(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getItemCount());
        // Maize: records 1 and 2, three images.
        assertTrue(Screens.text(screen).startsWith("Crop Wise Data\nCROP NAME \nMaize\n3\n"));

        View maize = list.getChildAt(0);
        // Crop_wise1 puts no validator_id extra, so null is expected here, while the validator
        // screen passes its "3" on to both lists.
        assertOpens(screen, maize, R.id.disease_list, Disease_list1.class, "1", null);
        assertOpens(screen, maize, R.id.pest_list, Pest_list.class, "1", null);
    }

    @Test
    public void aValidatorsCropsCountTheirImagesAndOpenTheirLists() {
        Validator_crop_wise screen = Screens.start(Validator_crop_wise.class, "validator_id", "3");
        RecyclerView list = screen.findViewById(R.id.list);
        Screens.await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // validator2 holds Wheat (two images), Rice and Cotton.
        assertTrue(Screens.text(screen).startsWith("Crop Wise Data\nCROP NAME \nWheat\n2\n"));

        View wheat = list.getChildAt(0);
        assertOpens(screen, wheat, R.id.disease_list, Disease_list_validator.class, "2", "3");
        assertOpens(screen, wheat, R.id.pest_list, Pest_list_validator.class, "2", "3");
    }

    @Test
    public void noCropsShowNoCropFragment() {
        UserSession.getInstance().userId = "4";
        Crop_wise1 screen = Screens.start(Crop_wise1.class);
        Screens.await(() -> Screens.fragment(screen) instanceof NoCropFragment);
        assertTrue(Screens.text(screen).contains("No crop found"));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the disease click and the pest
     * click on the same row are each checked against their own intent.
     */
    private static void assertOpens(Activity screen, View row, int button, Class<?> target, String cropId, String validatorId) {
        row.findViewById(button).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        assertEquals(cropId, intent.getStringExtra("crop_id"));
        assertEquals(validatorId, intent.getStringExtra("validator_id"));
    }
}
