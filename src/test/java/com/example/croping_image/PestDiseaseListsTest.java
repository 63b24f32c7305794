/*
 * Starts the pest and disease lists for crop 1, and their validator versions for crop 3 and
 * validator 3. Each test waits for the fragment that holds the list, then assertShows waits for
 * the rows' text and checks which adapter the list uses. Every row shows a label, a name and the
 * number of records for that name.
 */
package com.example.croping_image;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PestDiseaseListsTest {
    @Test
    public void pestsOfACropShowTheirRecordCounts() {
        Pest_list screen = Screens.start(Pest_list.class, "crop_id", "1");
        Screens.await(() -> Screens.fragment(screen) instanceof PestFragment);
        // Record 2 is Maize's only pest record.
        assertShows(screen, "PEST NAME \nFall armyworm\n1\nPEST NAME \nStem borer\n0\n", PestInfoAdapter.class);
    }

    @Test
    public void diseasesOfACropShowTheirRecordCounts() {
        Disease_list1 screen = Screens.start(Disease_list1.class, "crop_id", "1");
        Screens.await(() -> Screens.fragment(screen) instanceof DiseaseFragment);
        // Maize's diseases: Maydis Leaf Blight with one record and Turcicum Leaf Blight with none.
        assertShows(screen, "DISEASE NAME \nMaydis Leaf Blight\n1\nDISEASE NAME \nTurcicum Leaf Blight\n0\n", DiseaseInfoAdapter.class);
    }

    @Test
    public void pestsAndDiseasesForAValidatorCountOnlyTheirRecords() {
        // Rice: record 4 (Brown planthopper) is validator2's, record 7 (Blast leaf) validator1's.
        Pest_list_validator pests = Screens.start(Pest_list_validator.class, "crop_id", "3", "validator_id", "3");
        Screens.await(() -> Screens.fragment(pests) instanceof ValidatorPestFragment);
        assertShows(pests, "PEST NAME \nBrown planthopper\n1\n", PestNameAdapter.class);

        Disease_list_validator diseases = Screens.start(Disease_list_validator.class, "crop_id", "3", "validator_id", "3");
        Screens.await(() -> Screens.fragment(diseases) instanceof ValidatorDiseaseFragment);
        // Blast leaf appears with 0 because its only record belongs to another validator; a
        // disease with none of this validator's records is still listed, just with a zero count.
        assertShows(diseases, "DISEASE NAME \nBlast leaf\n0\nDISEASE NAME \nSheath blight\n0\n", DiseaseNameAdapter.class);
    }

    private static void assertShows(AppCompatActivity screen, String rows, Class<?> adapter) {
        // The text is awaited before the adapter is checked, because the fragment can be showing
        // before its rows are bound.
        Screens.await(() -> Screens.text(screen).contains(rows));
        RecyclerView list = screen.findViewById(R.id.list);
        assertTrue(adapter.isInstance(list.getAdapter()));
    }
}
