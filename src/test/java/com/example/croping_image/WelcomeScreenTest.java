/*
 * Tests the welcome screen: a three-page ViewPager with one dot per page and next and skip
 * buttons. next moves one page at a time, and on the last page it becomes start and hides skip.
 * Start and skip both write IsFirstTimeLaunch false to the welcome preferences and open Login. A
 * launch that finds the flag false finishes at once and opens Login. Robolectric gives each test
 * fresh shared preferences, so every test begins with a first launch.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.iasri.croping_image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {
    @Test
    public void slidesMoveOnAndEndOnStart() {
        Welcome_screen screen = Screens.start(Welcome_screen.class);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        LinearLayout dots = screen.findViewById(R.id.layoutDots);
        Button next = screen.findViewById(R.id.btn_next);
        // Three pages and three dots: one dot per page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        // Each click moves one page, from 0 to 1 and then to 2.
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        // On the last page the button reads the start string and skip is gone.
        assertEquals(screen.getString(R.string.start), next.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_skip).getVisibility());
        assertTrue(Screens.text(screen).contains("START"));
    }

    @Test
    public void theCurrentDotTakesTheOtherColour() {
        Welcome_screen screen = Screens.start(Welcome_screen.class);
        screen.findViewById(R.id.btn_next).performClick();
        LinearLayout dots = screen.findViewById(R.id.layoutDots);
        for (int i = 0; i < 3; i++) {
            // After one click only dot 1 uses circle_active; dots 0 and 2 use circle.
            assertEquals(i == 1 ? R.drawable.circle_active : R.drawable.circle,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void startRecordsTheLaunchAndLaterLaunchesGoStraightToLogin() {
        Welcome_screen screen = Screens.start(Welcome_screen.class);
        // Two clicks reach the last page, and the third click acts as start.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.btn_next).performClick();
        }
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The default passed is true, so a missing key would fail this check just as a true value
        // would.
        assertFalse(screen.getSharedPreferences("welcome", 0).getBoolean("IsFirstTimeLaunch", true));

        // Preferences persist within one test, so this second start sees the flag false, finishes,
        // and opens Login at once.
        Welcome_screen later = Screens.start(Welcome_screen.class);
        assertTrue(later.isFinishing());
        assertEquals(Login.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipRecordsTheLaunchAndOpensLogin() {
        Welcome_screen screen = Screens.start(Welcome_screen.class);
        screen.findViewById(R.id.btn_skip).performClick();
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Skip also finishes the welcome screen, so back from Login does not return to it.
        assertTrue(screen.isFinishing());
        assertFalse(screen.getSharedPreferences("welcome", 0).getBoolean("IsFirstTimeLaunch", true));
    }
}
