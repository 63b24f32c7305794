/*
 * Sets up AndroidNetworking once for the whole process, before any activity starts, so every later
 * request in the app goes through the client given here.
 */
package com.example.croping_image;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;

/**
 * Hands every request of the app the client that UnsafeClientFactory builds.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AndroidNetworking.initialize(getApplicationContext(), UnsafeClientFactory.createUnsafeOkHttpClient());
    }
}
