/*
 * Holds one process-wide record id. It starts empty and SecondAdapter.openImages sets it just
 * before ViewImage starts.
 */
package com.example.croping_image;

/**
 * The image record whose images ViewImage shows.
 */
public final class SelectedRecord {
    private static final SelectedRecord instance = new SelectedRecord();

    public String id = "";

    public static SelectedRecord getInstance() {
        return instance;
    }
}
