/*
 * Plain holder pairing a number with an insect id and name.
 */
package com.example.croping_image.model;

public final class PlantSummary {
    public Integer number;
    public String insectId;
    public String insectName;
}
