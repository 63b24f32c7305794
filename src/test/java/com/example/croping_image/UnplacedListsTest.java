/*
 * Checks three list adapters without any screen: each one gets a single item, creates its row with
 * a plain FrameLayout as parent, binds position 0, and the row's text views are read back. The two
 * prediction adapters use the same row ids, so one loop covers both. CropInfoAdapter is then
 * checked against a PlantDetail row.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.PlantDetail;
import com.example.croping_image.model.PredictionItem;
import com.iasri.croping_image.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnplacedListsTest {
    @Test
    public void eachBindsTheRowsItIsGiven() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        PredictionItem prediction = new PredictionItem();
        prediction.timestamp = "2024-02-01 10:30:00";
        prediction.cropName = "Maize";
        prediction.predicted = "Maydis Leaf Blight";
        prediction.imageUrl = "https://cropimages.example/images/leaf1.png";
        // The adapters take an ArrayList, and Arrays.asList gives a fixed-size list of another
        // class, hence the copy.
        ArrayList<PredictionItem> predictions = new ArrayList<>(Arrays.asList(prediction));
        for (RecyclerView.Adapter adapter : Arrays.<RecyclerView.Adapter>asList(
                new PredictionImageAdapter(context, predictions), new PredictionRecordAdapter(context, predictions))) {
            assertEquals(1, adapter.getItemCount());
            // View type 0 is passed, since each adapter here is checked with one kind of row.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, 0);
            assertEquals("2024-02-01 10:30:00", text(row, R.id.timestamp_value));
            assertEquals("Maize", text(row, R.id.crop_name_value));
            assertEquals("Maydis Leaf Blight", text(row, R.id.predicted_name_value));
        }

        PlantDetail plant = new PlantDetail();
        plant.number = 12;
        plant.cropName = "Wheat";
        CropInfoAdapter crops = new CropInfoAdapter(context, new ArrayList<>(Arrays.asList(plant)));
        RecyclerView.ViewHolder row = crops.onCreateViewHolder(parent, 0);
        crops.onBindViewHolder(row, 0);
        // text1 holds a fixed label, trailing space included, while the crop name itself goes to
        // text2.
        assertEquals("CROP NAME ", text(row, R.id.text1));
        assertEquals("Wheat", text(row, R.id.text2));
        // The int field number is shown as its decimal text, 12 as "12".
        assertEquals("12", text(row, R.id.text15));
    }

    /**
     * Throws NullPointerException when the row has no view with that id.
     */
    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
