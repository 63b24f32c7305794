/*
 * Helpers the tests share. start and controller build an intent with string extras and run the
 * whole setup, so a screen is shown and has sent its first requests before they return. await
 * alternates idling the main looper with short sleeps until a condition holds or 20 seconds pass.
 * text walks the view tree depth first and gathers the text of visible text views, one per line,
 * so tests can match several lines with contains.
 */
package com.example.croping_image;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.iasri.croping_image.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: starting a screen as the app does, waiting for the stand-in's answers,
 * and reading what a screen shows.
 */
final class Screens {
    private Screens() {
    }

    /** Starts the activity with string extras given as key, value, key, value... */
    static <T extends Activity> T start(Class<T> activity, String... extras) {
        return controller(activity, extras).get();
    }

    /** The set-up activity's controller, so that a test can stop or recreate it. */
    static <T extends Activity> ActivityController<T> controller(Class<T> activity, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        // Extras are taken in pairs, so ("user_id", "2") puts one extra; an odd count throws
        // ArrayIndexOutOfBoundsException at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs create, start, postCreate, resume and visible in that order.
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** Runs the main thread until the condition holds, as answers arrive from the stand-in. */
    static void await(BooleanSupplier condition) {
        // The limit is 20 seconds of wall time, after which the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // idle runs every main-looper task due now, including answers posted from network
            // threads. The sleep below gives those threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of looping on.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** The fragment that the screen shows in its fragment_container. */
    static Fragment fragment(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The texts of the visible views of the screen, one per line. */
    static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so returning here skips its
        // children too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add no line, so lines that tests expect next to each other have no
        // blank lines between them.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // A ViewGroup's children are walked in child order, so the lines come out in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
