/*
 * Tests ViewImage, which lists a record's images through ImageStatusAdapter. open puts the record
 * id in SelectedRecord before starting the screen and waits until rows are laid out. The tests
 * then check the status text, the loaded image, and when the approve and disapprove buttons are
 * shown. The second test clicks approve and waits for the list to show the new status.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ViewImage: a record's images through ImageStatusAdapter, and approve. */
@RunWith(RobolectricTestRunner.class)
public class ViewImageTest {
    static ViewImage open(String recordId) {
        // Set before the screen starts, so its first request is for this record.
        SelectedRecord.getInstance().id = recordId;
        ViewImage screen = Screens.start(ViewImage.class);
        RecyclerView list = screen.findViewById(R.id.list);
        // Waits for laid-out rows, not only an adapter count, since the tests read views of the
        // first row.
        Screens.await(() -> list.getChildCount() > 0);
        return screen;
    }

    static View firstRow(ViewImage screen) {
        return ((RecyclerView) screen.findViewById(R.id.list)).getChildAt(0);
    }

    @Test
    public void aRecordsImagesLoadOverThePlaceholderWithTheirStatus() {
        ViewImage screen = open("3");
        View row = firstRow(screen);
        // The row's progress bar is gone once its image has loaded, which is why the pixel check
        // comes after this wait.
        Screens.await(() -> row.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertTrue(Screens.text(screen).contains("TOTAL IMAGE : 2\nUPLOADED AT :2023-02-10 11:05:44\nSTATUS : DISAPPROVED\n"));
        // The served leaf is white where the gray placeholder is gray.
        ImageView image = row.findViewById(R.id.image);
        assertEquals(Color.WHITE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
        // An image that is already decided shows neither approve nor disapprove.
        assertEquals(View.GONE, row.findViewById(R.id.approve_image).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.disapprove_image).getVisibility());

        // Recycled for the pending second image, the row shows approve and disapprove again.
        RecyclerView list = screen.findViewById(R.id.list);
        // Rebinding the same holder to position 1 proves that binding shows the buttons again, not
        // only that it hides them.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.approve_image).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.disapprove_image).getVisibility());
    }

    @Test
    public void approvingAPendingImageReloadsItApproved() {
        ViewImage screen = open("7");
        // A pending image shows its four action labels in this order.
        assertTrue(Screens.text(screen).contains("STATUS : PENDING\nAnnotate\nView\nApprove\nDisapprove\n"));
        firstRow(screen).findViewById(R.id.approve_image).performClick();
        Screens.await(() -> Screens.text(screen).contains("STATUS : APPROVED"));
        // The toast is checked only after the status text changes, so it is the one shown for this
        // update.
        assertEquals("Data updated", ShadowToast.getTextOfLatestToast());
        // The first row is looked up again because the reload can bind a different view to
        // position 0.
        assertEquals(View.GONE, firstRow(screen).findViewById(R.id.approve_image).getVisibility());
        assertEquals(View.GONE, firstRow(screen).findViewById(R.id.disapprove_image).getVisibility());
    }
}
