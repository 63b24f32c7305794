/*
 * Keeps the parent screen and changes only the adapter, building an AnnotationAdapter from the
 * first nine column lists and the image. The list c must hold at least nine entries.
 */
package com.example.croping_image;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The same annotation list as See_annotation_validator, for those who are not validators.
 */
public class Label_image extends See_annotation_validator {
    @Override
    RecyclerView.Adapter createAdapter(Bitmap image, List<ArrayList<String>> c) {
        return new AnnotationAdapter(this, c.get(0), c.get(1), c.get(2), c.get(3), c.get(4), c.get(5),
                c.get(6), c.get(7), image, c.get(8));
    }
}
