/*
 * Plain holder of a number, label and crop name; each starts null.
 */
package com.example.croping_image.model;

public final class PlantDetail {
    public Integer number;
    public String label;
    public String cropName;
}
