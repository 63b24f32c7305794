/*
 * Starts Image_activity and View_form1 in turn and checks that the toolbar each one holds shows
 * the same title as the activity.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.iasri.croping_image.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two plain screens that nothing in the app opens, as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityAndViewForm1Test {
    @Test
    public void eachOpensWithItsLayoutAndToolbar() {
        for (Class<? extends AppCompatActivity> type : List.of(Image_activity.class, View_form1.class)) {
            AppCompatActivity screen = Screens.start(type);
            Toolbar toolbar = screen.findViewById(R.id.toolbar);
            // Both titles are compared as strings because they are CharSequence values whose types
            // can differ.
            assertEquals(screen.getTitle().toString(), toolbar.getTitle().toString());
        }
    }
}
