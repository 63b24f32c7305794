/*
 * Loads the image from the "url" extra with Glide, then posts the "image_id" extra to the
 * annotation service. The reply's annotation_list is split into nine parallel lists, one per entry
 * of KEYS. createAdapter then hands those lists and the bitmap to ValidatorAnnotationAdapter in a
 * fixed order. Layout, title and toolbar come from ToolbarScreen. createAdapter is
 * package-visible, so a subclass such as Label_image can show the same data through another
 * adapter.
 */
package com.example.croping_image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.iasri.croping_image.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A validator's view of the annotations of the image in the "url" and "image_id" extras: each
 * annotation's four points outlined on the image, with its message and number.
 */
public class See_annotation_validator extends ToolbarScreen {
    /**
     * The order is the contract with createAdapter: KEYS[k] fills columns.get(k). The four x/y
     * pairs are therefore indexes 0 to 7, and message is index 8.
     */
    private static final String[] KEYS = {"x1", "y1", "x2", "y2", "x3", "y3", "x4", "y4", "message"};
    RecyclerView recyclerView;

    public See_annotation_validator() {
        super(R.layout.activity_list, "Annotations");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The outlines are drawn on the image, so the annotations are asked for once it is loaded.
        Glide.with(this).asBitmap().load(getIntent().getStringExtra("url")).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap image, Transition<? super Bitmap> transition) {
                // Runs only after a successful load, so each screen makes at most one annotation
                // request. A failed load shows a toast and sends nothing.
                loadAnnotations(image);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Toast.makeText(See_annotation_validator.this, "Error in loading image.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private void loadAnnotations(final Bitmap image) {
        JSONObject body = new JSONObject();
        try {
            body.put("image_id", getIntent().getStringExtra("image_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post("https://cropimages.example/API/Api/app/get_annotation")
                .addJSONObjectBody(body)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // One list per key, index i of each belonging to annotation i.
                        List<ArrayList<String>> columns = new ArrayList<>();
                        for (String key : KEYS) {
                            // All nine lists exist before parsing starts. An empty annotation_list
                            // therefore still gives an adapter, one with nine empty lists.
                            columns.add(new ArrayList<>());
                        }
                        try {
                            // Any JSONException skips setAdapter, whether annotation_list is
                            // missing or one annotation lacks a key. In that case the list stays
                            // empty, even for the annotations read before the failure.
                            JSONArray annotations = response.getJSONArray("annotation_list");
                            for (int i = 0; i < annotations.length(); i++) {
                                JSONObject annotation = annotations.getJSONObject(i);
                                for (int k = 0; k < KEYS.length; k++) {
                                    // For annotation i, each of the nine lists gets its value at
                                    // index i, so all nine lists stay the same length.
                                    columns.get(k).add(annotation.getString(KEYS[k]));
                                }
                            }
                            recyclerView.setAdapter(createAdapter(image, columns));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a failed request no adapter is set, so the list stays blank behind
                        // the toast.
                        Toast.makeText(See_annotation_validator.this, "Error in getting annotation.", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The argument order follows KEYS: x1, y1, x2, y2, x3, y3, x4, y4, then the bitmap, then the
     * message list.
     */
    RecyclerView.Adapter createAdapter(Bitmap image, List<ArrayList<String>> c) {
        return new ValidatorAnnotationAdapter(this, c.get(0), c.get(1), c.get(2), c.get(3), c.get(4), c.get(5),
                c.get(6), c.get(7), image, c.get(8));
    }
}
