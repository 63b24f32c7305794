/*
 * Builds an intent from system properties and starts that activity under Robolectric. It then runs
 * the main looper for a fixed time and prints the screen's title and text.
 */
package com.example.croping_image;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command (./start) runs it to start one activity as the app's host
 * would and print what its screen shows. Surefire runs it only when it is named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        // With no app.activity the package's launcher activity is used. Otherwise the value is a
        // class name in this package, so "Profile" becomes com.example.croping_image.Profile.
        String name = System.getProperty("app.activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent(RuntimeEnvironment.getApplication(), Class.forName(getClass().getPackageName() + "." + name));
        // app.extras holds space-separated key=value words, each split at its first '=' into a
        // string extra. For example "a=b=c" gives key a with value b=c, and words without '=' are
        // skipped.
        for (String extra : System.getProperty("app.extras", "").split(" ")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        // The class is read back from the intent's component, so both ways of choosing the
        // activity start it the same way.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Give the stand-in's answers time to arrive.
        long end = System.currentTimeMillis() + 3000;
        // The looper is idled every 50 ms for three seconds rather than once, since answers posted
        // after a single idle would be missed.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== " + activity.getTitle());
        System.out.print(Screens.text(activity));
    }
}
