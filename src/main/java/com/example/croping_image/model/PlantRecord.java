package com.example.croping_image.model;

/**
 * plantId is an Integer, so it can be null, unlike an int.
 */
public final class PlantRecord {
    public Integer plantId;
    public String plantName;
    public String plantNote;
}
