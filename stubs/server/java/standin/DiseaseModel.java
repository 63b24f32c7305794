/*
 * A plain stand-in for the disease models on model.example (/model/disease_detection_*): an image
 * classifier can't be had, so this only picks one label of the crop's list (the lists of
 * Identify_disease) from the image's bytes, so that the same image always gets the same label.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public final class DiseaseModel {

    private static final List<String> MAIZE = List.of("Maydis Leaf Blight", "Turcicum Leaf Blight",
            "Bacterial Leaf and Sheath Blight", "Healthy");

    /** Labels per model, keyed by the path's last part; potato has no model, so no labels. */
    private static final Map<String, List<String>> LABELS = Map.of(
            "new", MAIZE,
            "maize", MAIZE,
            "wheat", List.of("Brown rust", "Yellow rust", "Healthy"),
            "tomato", List.of("Early Blight", "Late Blight", "Leaf curl", "Healthy"),
            "rice", List.of("Bacterial leaf blight", "Blast leaf", "Blast stem", "False Smut", "Sheath blight", "Healthy"),
            "mustard", List.of("Downy mildew", "Powdery mildew", "White rust", "Healthy"),
            "cotton", List.of("Bacterial blight", "Cotton Leaf Curl Virus", "Wilt", "Healthy"),
            "potato", List.of());

    /** The answer of /model/disease_detection_{model}, or null for a model that does not exist. */
    public static JsonObject answer(String model, String imageFile) {
        List<String> labels = LABELS.get(model);
        if (labels == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(imageFile);
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            answer.addProperty("result", false);
            answer.addProperty("message", "");
            answer.addProperty("code", "400");
            return answer;
        }
        answer.addProperty("result", true);
        answer.addProperty("code", "200");
        if (labels.isEmpty()) {
            answer.addProperty("message", "");
            answer.addProperty("model", "not present");
        } else {
            answer.addProperty("message", labels.get(Math.floorMod(Arrays.hashCode(image), labels.size())));
        }
        return answer;
    }
}
