/*
 * Holds one crop entry; Gson maps the JSON keys crop_id, image_number and crop_name onto these
 * fields.
 */
package com.example.croping_image.model;

public final class CropItem {
    @com.google.gson.annotations.SerializedName("crop_id")
    public String cropId;

    @com.google.gson.annotations.SerializedName("image_number")
    public String imageNumber;

    @com.google.gson.annotations.SerializedName("crop_name")
    public String cropName;
}
