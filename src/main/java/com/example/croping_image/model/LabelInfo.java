/*
 * Plain holder for a label's text and code, both starting null.
 */
package com.example.croping_image.model;

public final class LabelInfo {
    public String labelText;
    public String labelCode;
}
