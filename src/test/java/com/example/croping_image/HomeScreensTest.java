/*
 * Checks the home screens reached after sign-in and one tile screen. tiles clicks every grid cell
 * in order and collects the simple class names of the activities they start, so a test compares
 * the whole tile order in one list. Other tests check the greeting built from
 * UserSession.userName, that Back shows a toast and leaves the screen open, and that logout opens
 * Login and empties the session.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.iasri.croping_image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /** Clicks each tile of the screen's grid and gives the activities they start. */
    private static List<String> tiles(Activity home) {
        GridView grid = home.findViewById(R.id.grid);
        List<String> opened = new ArrayList<>();
        // The loop runs over the adapter's count, and the same index serves as the position and
        // the id of each click.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            // Each click's intent is taken off the queue here; the simple name is what follows the
            // last dot, so "com.example.croping_image.Profile" gives "Profile".
            String name = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
            opened.add(name.substring(name.lastIndexOf('.') + 1));
        }
        return opened;
    }

    @Test
    public void dataEntryHomeGreetsAndEachTileOpensItsScreen() {
        UserSession.getInstance().userName = "deo1";
        Profile home = Screens.start(Profile.class);
        // The expected text must match exactly, including the space after " Welcome" and the
        // trailing spaces in labels such as "Add Insect Info ".
        assertEquals("Profile\n Welcome , deo1\nAdd Disease Info\nAdd Insect Info \nUpload Image \nDashboard\n"
                + "Add Healthy Image Info\n", Screens.text(home));
        assertEquals(List.of("DiseaseInfo", "Insect_form", "View_form", "DataEntryOperator_Dashboard", "Healthy_crop"),
                tiles(home));
        ImageView icon = ((GridView) home.findViewById(R.id.grid)).getChildAt(2).findViewById(R.id.image);
        // The third tile, Upload Image, must show the upload1 drawable; getCreatedFromResId
        // reports which resource the drawable was created from.
        assertEquals(R.drawable.upload1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reportingHomeGreetsAndItsTileOpensTheDashboard() {
        UserSession.getInstance().userName = "reporter";
        Reporting_profile home = Screens.start(Reporting_profile.class);
        assertEquals(" Report Profile\n Welcome , reporter\nDashboard\n", Screens.text(home));
        assertEquals(List.of("Dashboard_validator_wise"), tiles(home));
    }

    @Test
    public void diseaseIdentifierHomeListsTheCrops() {
        DiseaseIdentifier_profile home = Screens.start(DiseaseIdentifier_profile.class);
        assertTrue(Screens.text(home).startsWith("NIBPP\nMaize (Model 1)\nMaize (Model 2)\nCotton\n"));
        GridView grid = home.findViewById(R.id.grid);
        // Position 3 is the fourth crop tile, whose key passed on as the "crop" extra is "wheat".
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals("wheat", shadowOf(home).getNextStartedActivity().getStringExtra("crop"));
    }

    @Test
    public void aTileScreenShowsItsTitleAndUpClosesIt() {
        DiseaseInfo screen = Screens.start(DiseaseInfo.class);
        assertEquals("Disease Info\n", Screens.text(screen));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnAHomeScreenAsksToLogOutAndStays() {
        for (Class<? extends Activity> type : List.of(Profile.class, Reporting_profile.class)) {
            Activity home = Screens.start(type);
            // Resetting before pressing Back ensures the toast read next comes from this press and
            // not from the previous screen in the loop.
            ShadowToast.reset();
            home.onBackPressed();
            assertEquals("Please logout.", ShadowToast.getTextOfLatestToast());
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void logoutOpensLoginAndEmptiesTheSession() {
        for (Class<? extends Activity> type : List.of(Profile.class, Reporting_profile.class)) {
            // The session is filled again on every pass because the previous pass's logout emptied
            // it.
            UserSession.getInstance().userId = "1";
            UserSession.getInstance().userName = "deo1";
            Activity home = Screens.start(type);
            shadowOf(home).clickMenuItem(R.id.logout);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(Login.class.getName(), next.getComponent().getClassName());
            assertEquals("", UserSession.getInstance().userId);
            assertEquals("", UserSession.getInstance().userName);
        }
    }
}
