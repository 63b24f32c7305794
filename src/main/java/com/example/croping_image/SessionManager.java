/*
 * Resets the three fields of the shared UserSession to the empty strings they start with, in place
 * on the single instance.
 */
package com.example.croping_image;

import android.content.Context;

public final class SessionManager {
    /**
     * Empties the session, so nothing of the signed-in user stays for the next one.
     */
    public static void logout(Context context) {
        UserSession session = UserSession.getInstance();
        session.userId = "";
        session.userName = "";
        session.details = "";
    }
}
