/*
 * A plain pair of package-visible ints with no checks; the values are not limited to any image's
 * size.
 */
package com.example.croping_image;

/**
 * One corner of an annotation, in image pixels.
 */
public final class MarkPoint {
    int x;
    int y;
}
