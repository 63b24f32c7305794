package com.example.croping_image.model;

/**
 * The annotated keys match the ones the view models read: crop_id, image_number, crop_name.
 */
public final class CropItem {
    @com.google.b.a.c_2(a = "crop_id")
    public String cropId;

    @com.google.b.a.c_2(a = "image_number")
    public String imageNumber;

    @com.google.b.a.c_2(a = "crop_name")
    public String cropName;
}
