/*
 * Drives Login through signIn, which starts the screen, fills both fields and clicks login. The
 * main test signs in each role in turn and checks that Login finished, started that role's home,
 * and left the user name and details in UserSession. The failure tests swap in a client that
 * records whether a call went out and then throws, and restoreNetworking puts the default client
 * back.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.androidnetworking.AndroidNetworking;
import com.iasri.croping_image.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static Login signIn(String userName, String password) {
        Login login = Screens.start(Login.class);
        ((EditText) login.findViewById(R.id.username)).setText(userName);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @After
    public void restoreNetworking() {
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), UnsafeClientFactory.createUnsafeOkHttpClient());
    }

    @Test
    public void signInFillsTheSessionAndOpensTheRolesHome() {
        String[][] users = {{"deo1", "deo@123", "Profile"}, {"reporter", "rep@123", "Reporting_profile"},
                {"admin", "admin@123", "account_model_developer"}, {"validator1", "val1@123", "View_image_data"},
                {"identifier", "iden@123", "DiseaseIdentifier_profile"}};
        for (String[] user : users) {
            Login login = signIn(user[0], user[1]);
            // The answer arrives asynchronously, so the test waits until Login finishes itself
            // before reading the started intent.
            Screens.await(login::isFinishing);
            Intent home = shadowOf(login).getNextStartedActivity();
            // getPackageName of this test class gives com.example.croping_image, so the expected
            // home classes live in that package, not in the com.iasri package of R.
            assertEquals(getClass().getPackageName() + "." + user[2], home.getComponent().getClassName());
            assertEquals(user[0], UserSession.getInstance().userName);
            assertTrue(UserSession.getInstance().details.contains(user[0]));
        }
        // Only the last user's id is checked: after the loop, the identifier account's "6" is what
        // the session holds.
        assertEquals("6", UserSession.getInstance().userId);
    }

    @Test
    public void anEmptyFieldSendsNothingAndAFailedCallShowsAToast() {
        // An array element lets the interceptor lambda record that a call was made, which a plain
        // local variable would not allow.
        boolean[] sent = {false};
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), new okhttp3.OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    sent[0] = true;
                    throw new IOException("offline");
                }).build());
        Login login = signIn("deo1", "");
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User name and password are required.", ShadowToast.getTextOfLatestToast());
        // With the password empty, the screen must show its toast without sending any request.
        assertFalse(sent[0]);

        ((EditText) login.findViewById(R.id.password)).setText("deo@123");
        login.findViewById(R.id.login).performClick();
        // Now both fields are filled, so a request is sent; it fails in the interceptor, which
        // gives the login error toast and starts no activity.
        Screens.await(() -> "Error in login.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent[0]);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheAnswersMessage() {
        Login login = signIn("deo1", "wrong");
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the message carried in the answer, and Login stays open.
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
