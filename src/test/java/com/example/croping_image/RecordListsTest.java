/*
 * Checks View_image and View_image_data. View_image shows the signed-in user's records with a
 * total, a search view that filters the rows, and a refresh item. View_image_data lists a
 * validator's records with each field under its label, and a button that stores the record's id in
 * SelectedRecord before opening ViewImage. Rows and the search view are reached through
 * RecordsTest's helpers. A throwing client makes View_image show its retry child and
 * View_image_data show a toast; online restores the default client.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.iasri.croping_image.R;

import java.io.IOException;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The lists that get_image_record fills: View_image (with retry) and the validator's View_image_data. */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest {
    @After
    public void online() {
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), UnsafeClientFactory.createUnsafeOkHttpClient());
    }

    @Test
    public void myRecordsWithCountSearchAndRefresh() {
        UserSession.getInstance().userId = "1";
        View_image screen = Screens.start(View_image.class);
        // The search view is awaited along with the total because the next steps use it.
        Screens.await(() -> Screens.text(screen).contains("TOTAL RECORD :7") && RecordsTest.search(screen) != null);
        assertEquals(7, RecordsTest.rows(screen));
        RecordsTest.search(screen).setQuery("pest", false);
        // "pest" keeps three of the seven rows, and an empty query brings all seven back.
        Screens.await(() -> RecordsTest.rows(screen) == 3);
        RecordsTest.search(screen).setQuery("", false);
        Screens.await(() -> RecordsTest.rows(screen) == 7);

        shadowOf(screen).clickMenuItem(R.id.refresh);
        // Refresh shows its toast at once and drops the total until the reload arrives, so the
        // total is missing right after the click and returns later.
        assertEquals("Data refreshed", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.text(screen).contains("TOTAL RECORD"));
        Screens.await(() -> Screens.text(screen).contains("TOTAL RECORD :7"));
    }

    @Test
    public void aValidatorsRecordsShowEachFieldUnderItsLabelAndOpenTheirImages() {
        UserSession.getInstance().userId = "2";
        View_image_data home = Screens.start(View_image_data.class);
        RecyclerView list = home.findViewById(R.id.list);
        Screens.await(() -> list.getChildCount() > 0);
        assertEquals(4, RecordsTest.rows(home));
        String row = ((TextView) list.getChildAt(0).findViewById(R.id.details)).getText().toString();
        // Each field is a label line, a value line and a blank line, so the first record's fields
        // start with image type disease and crop 1 and end with two images.
        assertTrue(row.startsWith("IMAGE TYPE\ndisease\n\nCROP ID\n1\n\n"));
        assertTrue(row.endsWith("\n\nDATE OF SOWING\n2023-06-25\n\nNUMBER OF IMAGES\n2"));
        list.getChildAt(0).findViewById(R.id.view_images).performClick();
        assertEquals(ViewImage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The first row's record id, "1", must be stored before ViewImage opens.
        assertEquals("1", SelectedRecord.getInstance().id);

        // Refresh asks again for whoever is signed in then: validator2 has three records.
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.logout));
        // The session changes before refresh, so the reload must read the user id at refresh time
        // rather than the one it started with.
        UserSession.getInstance().userId = "3";
        shadowOf(home).clickMenuItem(R.id.refresh);
        Screens.await(() -> RecordsTest.rows(home) == 3);
    }

    @Test
    public void anEmptyRecordListShowsNoRecord() {
        // User 5 has no records: both screens show no_record, and View_image shows no total.
        UserSession.getInstance().userId = "5";
        View_image screen = Screens.start(View_image.class);
        View_image_data home = Screens.start(View_image_data.class);
        Screens.await(() -> screen.findViewById(R.id.no_record).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.no_record).getVisibility() == View.VISIBLE);
        assertFalse(Screens.text(screen).contains("TOTAL RECORD"));
    }

    @Test
    public void aFailedCallShowsRetryOrAToast() {
        UserSession.getInstance().userId = "1";
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), new OkHttpClient.Builder()
                .addInterceptor(chain -> { throw new IOException("offline"); }).build());
        View_image screen = Screens.start(View_image.class);
        ViewAnimator animator = screen.findViewById(R.id.viewAnimator1);
        // Child 1 of the animator holds the error message and the Retry button; child 0 holds the
        // list.
        Screens.await(() -> animator.getDisplayedChild() == 1);
        assertTrue(Screens.text(screen).contains("Could not load records\nRetry"));
        // View_image_data has no retry view; its failure is shown only as this toast.
        Screens.start(View_image_data.class);
        Screens.await(() -> "Error in getting list of image record .".equals(ShadowToast.getTextOfLatestToast()));

        // The working client is reinstalled first, so the retry click loads the seven records and
        // the animator goes back to child 0.
        online();
        screen.findViewById(R.id.retry).performClick();
        Screens.await(() -> Screens.text(screen).contains("TOTAL RECORD :7"));
        assertEquals(0, animator.getDisplayedChild());
    }
}
