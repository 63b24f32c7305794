/*
 * Error flag plus record total as text, filled by RecordCountCallback.
 */
package com.example.croping_image.model;

public final class RecordCountResponse {
    public boolean error;
    public String totalRecordCount;
}
