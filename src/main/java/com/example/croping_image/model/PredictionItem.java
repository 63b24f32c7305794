/*
 * Holds all four values as plain strings, including the timestamp and the image link.
 */
package com.example.croping_image.model;

/**
 * One prediction of the disease model, with the image it was made on.
 */
public final class PredictionItem {
    public String timestamp;
    public String cropName;
    public String predicted;
    public String imageUrl;
}
