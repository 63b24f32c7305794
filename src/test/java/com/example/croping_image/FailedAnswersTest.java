/*
 * Runs four list screens against networking clients built per test: one that throws, one that
 * passes each call on only after a latch opens, and one that answers every request with fixed
 * JSON. answeredWhileStopped holds every call until all four activities are stopped, then releases
 * them, waits for the dispatcher to drain, runs the main looper and starts the screens again. The
 * fragment the screen chose while it was stopped is therefore what the restarted screen must show.
 */
package com.example.croping_image;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The lists that wait behind FirstFragment: when their call fails, when their answer lacks a key,
 * and when the answer comes while the screen is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedAnswersTest {
    @After
    public void restoreClient() {
        // The client is global to AndroidNetworking, so each test's throwing or latched client is
        // replaced after the test.
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), UnsafeClientFactory.createUnsafeOkHttpClient());
    }

    @Test
    public void aFailedCallShowsErrorFragmentEvenWhenItFailsWhileStopped() {
        // The throwing interceptor runs only after the latch opens, so every failure arrives while
        // the screens are stopped.
        for (AppCompatActivity screen : answeredWhileStopped(chain -> {
            throw new IOException("offline");
        })) {
            assertTrue(Screens.fragment(screen) instanceof ErrorFragment);
            assertTrue(Screens.text(screen).contains("Error in getting data."));
        }
    }

    @Test
    public void aListThatArrivesWhileStoppedIsShownOnReturn() {
        // Indexes follow the order of screens(): Pest_list, Pest_list_validator, Disease_list1,
        // then Dashboard_validator_wise.
        AppCompatActivity[] screens = answeredWhileStopped(chain -> chain.proceed(chain.request()));
        assertTrue(Screens.fragment(screens[0]) instanceof PestFragment);
        assertTrue(Screens.fragment(screens[1]) instanceof ValidatorPestFragment);
        assertTrue(Screens.fragment(screens[2]) instanceof DiseaseFragment);
        assertTrue(Screens.fragment(screens[3]) instanceof ValidatorFragment);
    }

    @Test
    public void anAnswerMissingAKeyShowsErrorFragment() {
        // Each entry lacks its name.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"),
                        "{\"list\": [{\"number\": \"1\"}], \"validator_list\": [{\"user_id\": \"2\"}]}"))
                .build()).build();
        // Every request, whatever its path, gets the same body; both "list" and "validator_list"
        // are given, so each screen finds its array but not the name key in it.
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), client);
        ActivityController<?>[] screens = screens();
        // Queued plus running reaching zero means every call has finished on the dispatcher;
        // idling the main looper then delivers the callbacks posted from it before any fragment is
        // checked.
        Screens.await(() -> client.dispatcher().queuedCallsCount() + client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // With the name key missing, parsing the entry fails, and each of the four screens must
        // fall back to ErrorFragment rather than show a list.
        for (ActivityController<?> screen : screens) {
            assertTrue(Screens.fragment((AppCompatActivity) screen.get()) instanceof ErrorFragment);
        }
    }

    /** Starts the screens, stops them before the answer comes, and starts them again after it. */
    private static AppCompatActivity[] answeredWhileStopped(Interceptor answer) {
        // One latch with a count of one is shared by all four screens' calls, so the single
        // countDown below releases them together.
        CountDownLatch stopped = new CountDownLatch(1);
        OkHttpClient client = UnsafeClientFactory.createUnsafeOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                // This blocks a dispatcher thread, not the main thread, so the test can go on
                // driving the lifecycle while the calls wait.
                stopped.await();
            } catch (InterruptedException e) {
                // An interruption is rethrown as an IOException, the only checked exception
                // intercept may throw, so it surfaces as a failed call.
                throw new IOException(e);
            }
            return answer.intercept(chain);
        }).build();
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), client);
        ActivityController<?>[] screens = screens();
        for (ActivityController<?> screen : screens) {
            // Each screen is paused before it is stopped, the order Android uses, and all are
            // stopped before the latch is released.
            screen.pause().stop();
        }
        stopped.countDown();
        Screens.await(() -> client.dispatcher().queuedCallsCount() + client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatActivity[] started = new AppCompatActivity[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // Restarting and resuming brings each screen back to the foreground; the idle
            // afterwards runs work it posts on return, such as a fragment change held back while
            // it was stopped.
            started[i] = (AppCompatActivity) screens[i].start().resume().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static ActivityController<?>[] screens() {
        return new ActivityController<?>[] {
                Screens.controller(Pest_list.class, "crop_id", "1"),
                Screens.controller(Pest_list_validator.class, "crop_id", "1", "validator_id", "2"),
                Screens.controller(Disease_list1.class, "crop_id", "1"),
                Screens.controller(Dashboard_validator_wise.class)};
    }
}
