package com.example.croping_image;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The lists that wait behind FirstFragment, when their call fails or their answer lacks a key. */
@RunWith(RobolectricTestRunner.class)
public class FailedAnswersTest {
    @After
    public void restoreClient() {
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), UnsafeClientFactory.createUnsafeOkHttpClient());
    }

    @Test
    public void aFailedCallShowsErrorFragment() {
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new java.io.IOException("offline");
        }).build());
        for (AppCompatActivity screen : screens()) {
            Screens.await(() -> Screens.fragment(screen) instanceof ErrorFragment);
            assertTrue(Screens.text(screen).contains("Error in getting data."));
        }
    }

    @Test
    public void anAnswerMissingAKeyLeavesThePlaceholder() {
        // Each entry lacks its name.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"),
                        "{\"list\": [{\"number\": \"1\"}], \"validator_list\": [{\"user_id\": \"2\"}]}"))
                .build()).build();
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), client);
        AppCompatActivity[] screens = screens();
        Screens.await(() -> client.dispatcher().queuedCallsCount() + client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (AppCompatActivity screen : screens) {
            assertTrue(Screens.fragment(screen) instanceof FirstFragment);
        }
    }

    private static AppCompatActivity[] screens() {
        return new AppCompatActivity[] {
                Screens.start(Pest_list.class, "crop_id", "1"),
                Screens.start(Pest_list_validator.class, "crop_id", "1", "validator_id", "2"),
                Screens.start(Disease_list1.class, "crop_id", "1"),
                Screens.start(Dashboard_validator_wise.class)};
    }
}
