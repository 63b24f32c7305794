/*
 * Stand-in for Fast Android Networking's ANError, which no registry serves: the failure that a
 * request listener's onError receives.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    /**
     * Only a message or a cause is kept here; Fast Android Networking's ANError also offers
     * getErrorCode, getErrorBody and getErrorDetail.
     */
    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
