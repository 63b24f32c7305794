package com.example.croping_image.model;

/**
 * rank is an Integer, so it can be null, unlike an int.
 */
public final class PlantSummary {
    public Integer rank;
    public String title;
    public String summary;
}
