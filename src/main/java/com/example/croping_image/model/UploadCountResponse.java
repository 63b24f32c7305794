/*
 * Error flag plus uploaded image total as text, filled by ImageCountCallback.
 */
package com.example.croping_image.model;

public final class UploadCountResponse {
    public boolean error;
    public String totalUploadedImageCount;
}
