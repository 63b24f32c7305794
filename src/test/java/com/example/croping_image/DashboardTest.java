/*
 * Checks the two dashboards. The data-entry test wraps the networking client with an interceptor
 * that counts requests, waits for user 1's totals, checks that the more button opens Crop_wise1,
 * then recreates the activity and expects the same totals with no further requests beyond the
 * expected count. The validator-wise test recreates Dashboard_validator_wise once its
 * ValidatorFragment shows, waits for the reloaded total, and then follows the first row's
 * know_more and healthy_image buttons down to the Up button of Healthy_image.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.iasri.croping_image.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @After
    public void restoreClient() {
        // AndroidNetworking keeps one client for the whole process, so without reinstalling the
        // default one the counting interceptor would keep running under later tests.
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), UnsafeClientFactory.createUnsafeOkHttpClient());
    }

    @Test
    public void dataEntryTotalsAreAskedOncePerViewModelAndMoreOpensMyCrops() {
        // The interceptor runs on the networking library's threads while the test reads the count
        // on the main thread, hence an atomic counter.
        AtomicInteger asked = new AtomicInteger();
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), UnsafeClientFactory.createUnsafeOkHttpClient()
                .newBuilder().addInterceptor(chain -> {
                    asked.incrementAndGet();
                    return chain.proceed(chain.request());
                }).build());
        UserSession.getInstance().userId = "1";
        ActivityController<DataEntryOperator_Dashboard> controller =
                Robolectric.buildActivity(DataEntryOperator_Dashboard.class).setup();
        DataEntryOperator_Dashboard screen = controller.get();
        // deo1's seven records hold ten images.
        String totals = "10\n7\n";
        // The image total 10 and the record total 7 must appear on consecutive lines of the screen
        // text.
        Screens.await(() -> Screens.text(screen).contains(totals));

        screen.findViewById(R.id.more).performClick();
        assertEquals(Crop_wise1.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        DataEntryOperator_Dashboard recreated = controller.recreate().get();
        // Idling the main looper lets anything the recreated screen posts, including a new
        // request, run before the text and the count are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.text(recreated).contains(totals));
        // The counter spans both the first load and the recreation, so this fixes how many
        // requests the two together may send in all.
        assertEquals(2, asked.get());
    }

    @Test
    public void validatorWiseDashboardSumsTheValidatorsAndOpensTheirScreens() {
        ActivityController<Dashboard_validator_wise> controller = Screens.controller(Dashboard_validator_wise.class);
        // The list's fragment is awaited before recreating, so the recreation covers a screen
        // whose fragment is already in place.
        Screens.await(() -> Screens.fragment(controller.get()) instanceof ValidatorFragment);
        // Recreated, as on turning the device, the screen restores the list's fragment and loads again.
        Dashboard_validator_wise screen = controller.recreate().get();
        // Both conditions are needed, because the restored fragment can be showing before the new
        // total has arrived.
        Screens.await(() -> Screens.fragment(screen) instanceof ValidatorFragment && Screens.text(screen).contains("TOTAL : 10\n"));
        // validator1 and validator2 each hold five images.
        String shown = Screens.text(screen);
        assertTrue(shown, shown.contains("TOTAL : 10\n"));
        assertTrue(shown, shown.contains("validator1\n") && shown.contains("validator2\n"));

        RecyclerView list = screen.findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.know_more).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(Validator_crop_wise.class.getName(), more.getComponent().getClassName());
        // The first row belongs to the validator with id "2", so that id must travel in the extra.
        assertEquals("2", more.getStringExtra("validator_id"));

        list.getChildAt(0).findViewById(R.id.healthy_image).performClick();
        Intent healthy = shadowOf(screen).getNextStartedActivity();
        assertEquals("2", healthy.getStringExtra("validator_id"));
        // Healthy_image is built from the intent the row really produced, so it gets exactly the
        // extras the dashboard sent.
        Healthy_image image = Robolectric.buildActivity(Healthy_image.class, healthy).setup().get();
        assertEquals("Healthy Image", image.getSupportActionBar().getTitle());
        shadowOf(image).clickMenuItem(android.R.id.home);
        assertTrue(image.isFinishing());
    }
}
