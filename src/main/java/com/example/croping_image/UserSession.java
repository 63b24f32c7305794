/*
 * A single shared instance holds the signed-in user as plain strings, each starting empty. Callers
 * reach it through getInstance and read or write its fields directly.
 */
package com.example.croping_image;

/**
 * The signed-in user. Login fills it from the server's answer and SessionManager.logout empties
 * it.
 */
public final class UserSession {
    private static final UserSession instance = new UserSession();

    public String userId = "";
    public String userName = "";
    /**
     * The whole login answer, as text.
     */
    public String details = "";

    public static UserSession getInstance() {
        return instance;
    }
}
