/*
 * Holds the ImageRecord entries that both image record view models post.
 */
package com.example.croping_image.model;

import com.example.croping_image.ImageRecord;

import java.util.List;

public final class ImageRecordList {
    public List<ImageRecord> records;
}
