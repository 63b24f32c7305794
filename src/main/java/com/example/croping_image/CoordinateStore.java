/*
 * One shared instance is created when the class loads, so every caller of getInstance reads and
 * writes the same two lists.
 */
package com.example.croping_image;

import java.util.ArrayList;

/**
 * The points that MapsActivity2 plots; latitudes and longitudes are paired by index.
 */
public final class CoordinateStore {
    private static final CoordinateStore instance = new CoordinateStore();

    public ArrayList<String> latitudes = new ArrayList<>();
    public ArrayList<String> longitudes = new ArrayList<>();

    public static CoordinateStore getInstance() {
        return instance;
    }
}
