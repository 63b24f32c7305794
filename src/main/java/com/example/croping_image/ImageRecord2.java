/*
 * A plain holder with three public String fields and no logic.
 */
package com.example.croping_image;

/**
 * One image of a record, as get_image_record lists it.
 */
public final class ImageRecord2 {
    public String id;
    public String imagePath;
    public String status;
}
