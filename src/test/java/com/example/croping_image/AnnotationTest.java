/*
 * Opens both annotation screens from the first image row of ViewImage. Both must list the same two
 * annotations, each through its own adapter.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "see annotation" and "do annotation" on an image of ViewImage. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationTest {
    /**
     * Builds the activity the last tap started with that tap's own intent, so its url and image_id
     * extras arrive. It waits until rows appear, then checks that there are two annotations and
     * that the first one's number and message lead the screen text.
     */
    static See_annotation_validator next(ViewImage from, Class<? extends See_annotation_validator> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        See_annotation_validator screen = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        Screens.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Screens.text(screen).startsWith("Annotations\n 1\nMessage :Brown rust pustules\n"));
        return screen;
    }

    @Test
    public void bothScreensListTheImagesAnnotations() {
        ViewImage images = ViewImageTest.open("3");
        // do_annotation on the same row starts Label_image, a subclass of
        // See_annotation_validator, so one helper checks both screens.
        ViewImageTest.firstRow(images).findViewById(R.id.see_annotation).performClick();
        See_annotation_validator validator = next(images, See_annotation_validator.class);
        ViewImageTest.firstRow(images).findViewById(R.id.do_annotation).performClick();
        See_annotation_validator label = next(images, Label_image.class);
        // Same data, different rows: the validator screen uses ValidatorAnnotationAdapter, while
        // Label_image puts an AnnotationAdapter in place of it.
        assertTrue(((RecyclerView) validator.findViewById(R.id.list)).getAdapter() instanceof ValidatorAnnotationAdapter);
        assertTrue(((RecyclerView) label.findViewById(R.id.list)).getAdapter() instanceof AnnotationAdapter);
    }
}
