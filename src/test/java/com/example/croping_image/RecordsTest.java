/*
 * Robolectric tests that open View_form and validator_image_record2 against the local server and
 * check the record lists by three readings: the adapter's row count, the visible text, and the
 * toolbar's search action view. The main looper runs only inside Screens.await, so answers posted
 * to the main thread reach the views only there. For that reason each assertion about loaded data
 * follows an await.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The record lists of SecondFragment: View_form and validator_image_record2, paging, search, row actions. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * UserSession is a shared singleton, so the id set here carries into every screen a test
     * opens. Setting it before each test keeps an earlier test from leaving another id behind.
     */
    @Before
    public void signIn() {
        UserSession.getInstance().userId = "1";
    }

    /**
     * Gives -1 rather than failing while the screen has no list, so an await condition such as
     * rows(form) == 5 stays false until the list is inflated.
     */
    static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.list);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Null while the toolbar menu has no search item, as before the options menu is built; callers
     * wait on search(form) != null before typing a query.
     */
    static SearchView search(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.search) == null ? null
                : (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
    }

    @Test
    public void myRecordsReplaceThePlaceholderAndMoreAppendsPagesUntilNoneIsLeft() {
        // Only create() has run, so the first check sees the screen before the rest of its
        // lifecycle.
        ActivityController<View_form> controller = Robolectric.buildActivity(View_form.class).create();
        View_form form = controller.get();
        // Until it is started the screen gets no records, so the placeholder is all that it can hold.
        Screens.await(() -> form.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FirstFragment);
        // Driving start, postCreate, resume and visible by hand is what lets the loaded list
        // replace FirstFragment.
        controller.start().postCreate(null).resume().visible();
        Screens.await(() -> Screens.text(form).contains("TOTAL RECORD :5"));
        // Once the records arrive, the progress bar is gone from the hierarchy, not merely hidden,
        // so findViewById gives null.
        assertNull(form.findViewById(R.id.progress_bar));
        assertEquals(5, rows(form));
        assertTrue(Screens.text(form).contains(
                "IMAGE TYPE : disease\nCROP : 1\nSTATUS : pending\nTIME : 2023-08-14 10:22:31\nNUMBER OF IMAGES : 2\n"));

        // Each click on more appends one page: 5 rows plus 2 gives 7, and the total line follows
        // the count.
        form.findViewById(R.id.more).performClick();
        Screens.await(() -> Screens.text(form).contains("TOTAL RECORD :7"));
        assertEquals(7, rows(form));
        // A further page is empty, so the rows stay at 7 and a toast is shown. The wait is on the
        // toast because the count does not change.
        form.findViewById(R.id.more).performClick();
        Screens.await(() -> "No more record found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, rows(form));
    }

    @Test
    public void aUsersRecordsAreThoseOfTheUserInTheExtra() {
        // The user comes from the user_id extra "2" and not from UserSession's "1"; the test
        // expects 4 rows for it, against the 5 of user 1.
        validator_image_record2 screen = Screens.start(validator_image_record2.class, "user_id", "2");
        Screens.await(() -> Screens.text(screen).contains("TOTAL RECORD :4"));
        assertEquals(4, rows(screen));
    }

    @Test
    public void searchFiltersTheRowsAndHidesMoreUntilTheQueryIsCleared() {
        View_form form = Screens.start(View_form.class);
        // The list and the menu's search view can be ready at different times, so both are
        // awaited.
        Screens.await(() -> rows(form) == 5 && search(form) != null);
        // The same more view is read once and checked after each query, since it is hidden and
        // then shown again.
        View more = form.findViewById(R.id.more);
        // Passing false does not submit the query, so the filtering has to follow the text change
        // alone.
        search(form).setQuery("PEST", false);
        Screens.await(() -> rows(form) == 2);
        // While a query filters the rows, more stays hidden, so no page is appended under a
        // filter.
        assertEquals(View.GONE, more.getVisibility());
        search(form).setQuery("no such record", false);
        Screens.await(() -> rows(form) == 0);
        // Clearing the query restores all 5 loaded rows and shows more again.
        search(form).setQuery("", false);
        Screens.await(() -> rows(form) == 5);
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void aRowOpensItsImagesAndItsPlaceOnTheMap() {
        View_form form = Screens.start(View_form.class);
        // The count alone isn't enough, because getChildAt needs a row that is already laid out
        // and bound.
        Screens.await(() -> rows(form) == 5 && ((RecyclerView) form.findViewById(R.id.list)).getChildCount() > 0);
        View row = ((RecyclerView) form.findViewById(R.id.list)).getChildAt(0);
        // Clearing the shared id first proves that the click itself sets it to the row's record
        // id, "1".
        SelectedRecord.getInstance().id = "";
        row.findViewById(R.id.view_images).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the map click
        // sees only the map launch.
        assertEquals(ViewImage.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", SelectedRecord.getInstance().id);
        row.findViewById(R.id.view_map).performClick();
        assertEquals(MapsActivity2.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Each store holds one entry per plotted row, here only the first row's coordinates.
        assertEquals(List.of("28.6139"), CoordinateStore.getInstance().latitudes);
        assertEquals(List.of("77.2090"), CoordinateStore.getInstance().longitudes);
    }
}
