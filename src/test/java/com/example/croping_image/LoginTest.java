package com.example.croping_image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.iasri.croping_image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void signInOpensTheRolesHome() {
        Login login = Screens.start(Login.class);
        ((EditText) login.findViewById(R.id.username)).setText("deo1");
        ((EditText) login.findViewById(R.id.password)).setText("deo@123");
        login.findViewById(R.id.login).performClick();
        Screens.await(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        assertEquals("1", UserSession.getInstance().userId);
    }
}
