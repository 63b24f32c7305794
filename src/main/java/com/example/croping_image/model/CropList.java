/*
 * Wraps crop entries; Gson reads them from the JSON key list.
 */
package com.example.croping_image.model;

import java.util.List;

public final class CropList {
    @com.google.gson.annotations.SerializedName("list")
    public List<CropItem> cropItems;
}
