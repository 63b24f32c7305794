/*
 * A stand-in for the app's server, which can't be had: one HTTPS server on port 443 that answers
 * every call of ../shared/BACKEND.md for its seven host names (stubs/hosts points them at this
 * machine). It answers from a store loaded at start from the data file (system property
 * standin.data, default stubs/server/data.json) and changed in memory as requests arrive, and it
 * serves the files of stubs/server/images/ under /images/.
 *
 * The key store and the trust store were made, in the project folder, with:
 *   keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.example" \
 *     -ext "SAN=dns:api.example,dns:backend.example,dns:model.example,dns:agri-portal.example,dns:cropimages.example,dns:pestinfo.example,dns:portal.example" \
 *     -storetype PKCS12 -keystore stubs/server/server.p12 -storepass standin
 *   keytool -exportcert -alias standin -keystore stubs/server/server.p12 -storepass standin -file standin.cer
 *   keytool -importcert -noprompt -alias standin -file standin.cer -storetype PKCS12 -keystore stubs/trust.p12 -storepass standin
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Records per page of get_image_record1 and get_image_record2. */
    static final int PAGE_SIZE = 5;

    private static final char[] PASSWORD = "standin".toCharArray();
    private static final Path IMAGES = Path.of("stubs/server/images");

    private final JsonObject store;

    private StandInServer(JsonObject store) {
        this.store = store;
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        JsonObject store;
        try (Reader reader = Files.newBufferedReader(Path.of(System.getProperty("standin.data", "stubs/server/data.json")))) {
            store = JsonParser.parseReader(reader).getAsJsonObject();
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of("stubs/server/server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new StandInServer(store)::handle);
        server.start();
        System.out.println("Stand-in server listening on port 443");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                String name = path.substring("/images/".length());
                Path file = IMAGES.resolve(name);
                if (name.contains("/") || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, "image/png", Files.readAllBytes(file));
                }
                return;
            }
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            if (!parsed.isJsonObject() && !parsed.isJsonNull()) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            JsonObject answer;
            try {
                synchronized (store) {
                    answer = answer(path, body);
                }
            } catch (RuntimeException e) {
                // A value of the wrong kind, such as an object for an id or a number that isn't one
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to the call at path, or null for a path that is not a call. */
    private JsonObject answer(String path, JsonObject body) {
        if (path.startsWith("/model/disease_detection_")) {
            return DiseaseModel.answer(path.substring("/model/disease_detection_".length()), text(body, "image_file"));
        }
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/API/Api/app/login": {
                JsonObject user = find("users", "user_name", text(body, "user_name"));
                boolean ok = user != null && text(user, "password").equals(text(body, "password"));
                answer.addProperty("result", ok);
                answer.addProperty("message", ok ? "Login successful" : "Invalid user name or password");
                if (ok) {
                    copy(user, answer, "user_id", "user_name", "role");
                }
                return answer;
            }
            case "/API/Api/app/get_severity":
                answer.add("severity_list", store.get("severities"));
                return answer;
            case "/API/Api/app/get_institute":
                answer.add("institute_list", store.get("institutes"));
                return answer;
            case "/API/Api/app/list_offer_crop":
                answer.add("list", store.get("crop_models"));
                return answer;
            case "/API/Api/app/get_image_record":
            case "/API/Api/service/get_image_record1":
            case "/API/Api/service/get_image_record2": {
                List<JsonObject> records = recordsOf(text(body, "user_id"));
                if (!path.endsWith("get_image_record")) {
                    int from = path.endsWith("1") ? 0 : Integer.parseInt(text(body, "number"));
                    records = records.subList(Math.min(from, records.size()), Math.min(from + PAGE_SIZE, records.size()));
                }
                JsonArray list = new JsonArray();
                records.forEach(list::add);
                answer.add("image_record_list", list);
                return answer;
            }
            case "/API/Api/app/get_image_list": {
                JsonArray list = new JsonArray();
                JsonObject record = find("records", "id", text(body, "record_id"));
                if (record != null) {
                    for (JsonElement element : record.getAsJsonArray("image_record")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("Id", text(element.getAsJsonObject(), "id"));
                        copy(element.getAsJsonObject(), item, "image_path", "timestamp", "status");
                        list.add(item);
                    }
                }
                answer.add("image_list", list);
                return answer;
            }
            case "/API/Api/service/crop_data_user_wise":
                answer.add("list", cropCounts(recordsOf(text(body, "user_id"))));
                return answer;
            case "/API/Api/service/crop_data_validator_wise":
                answer.add("list", cropCounts(where("records", "validator_id", text(body, "validator_id"))));
                return answer;
            case "/API/Api/app/pest_data_crop":
                answer.add("list", counts("pests", "insect_id", "insect_name", "insect_name", text(body, "crop_id"), all("records")));
                return answer;
            case "/API/Api/app/pest_data_validator":
                answer.add("list", counts("pests", "insect_id", "insect_name", "insect_name", text(body, "crop_id"),
                        where("records", "validator_id", text(body, "validator_id"))));
                return answer;
            case "/API/Api/app/disease_data_crop":
                answer.add("list", counts("diseases", "disease_id", "disease_name", "disease_id", text(body, "crop_id"), all("records")));
                return answer;
            case "/API/Api/app/disease_data_validator":
                answer.add("list", counts("diseases", "disease_id", "disease_name", "disease_id", text(body, "crop_id"),
                        where("records", "validator_id", text(body, "validator_id"))));
                return answer;
            case "/API/Api/app/update_image_status": {
                String status = text(body, "status");
                JsonObject image = null;
                for (JsonObject record : all("records")) {
                    for (JsonElement element : record.getAsJsonArray("image_record")) {
                        if (text(element.getAsJsonObject(), "id").equals(text(body, "Id"))) {
                            image = element.getAsJsonObject();
                        }
                    }
                }
                boolean ok = image != null && (status.equals("approved") || status.equals("disapproved"));
                if (ok) {
                    image.addProperty("status", status);
                }
                answer.addProperty("result", ok);
                answer.addProperty("message", ok ? "Image status is updated" : "Image status is not updated");
                return answer;
            }
            case "/API/Api/app/Add_model_developer": {
                String userName = text(body, "user_name");
                boolean ok = !userName.isEmpty() && find("users", "user_name", userName) == null;
                if (ok) {
                    int id = 0;
                    for (JsonObject user : all("users")) {
                        id = Math.max(id, Integer.parseInt(text(user, "user_id")));
                    }
                    JsonObject user = body.deepCopy();
                    user.addProperty("user_id", String.valueOf(id + 1));
                    user.addProperty("role", "validator");
                    user.addProperty("designation", "Model developer");
                    user.addProperty("timestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    store.getAsJsonArray("users").add(user);
                }
                answer.addProperty("result", ok);
                answer.addProperty("message", ok ? "Account is created" : "User name is taken");
                return answer;
            }
            case "/API/Api/app/Add_assigned_crop": {
                JsonObject assignment = new JsonObject();
                copy(body, assignment, "user_id", "crop_id");
                boolean ok = !store.getAsJsonArray("assigned_crops").contains(assignment);
                if (ok) {
                    store.getAsJsonArray("assigned_crops").add(assignment);
                }
                answer.addProperty("result", ok);
                answer.addProperty("message", ok ? "Crop is assigned" : "Crop is already assigned");
                return answer;
            }
            case "/API/Api/app/list_account": {
                JsonArray list = new JsonArray();
                for (JsonObject user : all("users")) {
                    JsonObject item = new JsonObject();
                    copy(user, item, "user_id", "user_name", "first_name", "contact_number", "email_id", "timestamp", "created_by", "designation");
                    list.add(item);
                }
                answer.add("account_list", list);
                return answer;
            }
            case "/API/Api/app/get_annotation": {
                JsonElement list = store.getAsJsonObject("annotations").get(text(body, "image_id"));
                answer.add("annotation_list", list == null ? new JsonArray() : list);
                return answer;
            }
            case "/API/Api/nibpp/validator_list_image_number": {
                JsonArray list = new JsonArray();
                for (JsonObject user : where("users", "role", "validator")) {
                    JsonObject item = new JsonObject();
                    copy(user, item, "user_id", "user_name", "first_name", "contact_number", "email_id", "timestamp", "created_by");
                    JsonObject creator = find("users", "user_id", text(user, "created_by"));
                    item.addProperty("created_by_name", creator == null ? "" : text(creator, "first_name"));
                    item.addProperty("image_uploaded", String.valueOf(images(where("records", "validator_id", text(user, "user_id")))));
                    list.add(item);
                }
                answer.add("validator_list", list);
                return answer;
            }
            case "/API/Api/nibpp/total_count_uploadedimage":
                answer.addProperty("error", find("users", "user_id", text(body, "user_id")) == null);
                answer.addProperty("total_uploaded_image_count", String.valueOf(images(recordsOf(text(body, "user_id")))));
                return answer;
            case "/API/Api/nibpp/total_record":
                answer.addProperty("error", find("users", "user_id", text(body, "user_id")) == null);
                answer.addProperty("total_record_count", String.valueOf(recordsOf(text(body, "user_id")).size()));
                return answer;
            default:
                return null;
        }
    }

    /** The records a user uploaded or, for a validator, the records assigned to them. */
    private List<JsonObject> recordsOf(String userId) {
        JsonObject user = find("users", "user_id", userId);
        boolean validator = user != null && text(user, "role").equals("validator");
        return where("records", validator ? "validator_id" : "user_id", userId);
    }

    /** Per crop of the records, in the store's crop order: crop_id, image_number, crop_name. */
    private JsonArray cropCounts(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        for (JsonObject crop : all("crops")) {
            List<JsonObject> ofCrop = new ArrayList<>();
            for (JsonObject record : records) {
                if (text(record, "crop_id").equals(text(crop, "crop_id"))) {
                    ofCrop.add(record);
                }
            }
            if (!ofCrop.isEmpty()) {
                JsonObject item = new JsonObject();
                copy(crop, item, "crop_id");
                item.addProperty("image_number", String.valueOf(images(ofCrop)));
                copy(crop, item, "crop_name");
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Each pest or disease (kind) of the crop with its id and name, and as number the records of
     * that crop whose matchKey equals its own.
     */
    private JsonArray counts(String kind, String idKey, String nameKey, String matchKey, String cropId, List<JsonObject> records) {
        JsonArray list = new JsonArray();
        for (JsonObject item : where(kind, "crop_id", cropId)) {
            int number = 0;
            for (JsonObject record : records) {
                if (text(record, "crop_id").equals(cropId) && text(record, matchKey).equalsIgnoreCase(text(item, matchKey))) {
                    number++;
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("number", String.valueOf(number));
            copy(item, entry, idKey, nameKey);
            list.add(entry);
        }
        return list;
    }

    private static int images(List<JsonObject> records) {
        int count = 0;
        for (JsonObject record : records) {
            count += record.getAsJsonArray("image_record").size();
        }
        return count;
    }

    private List<JsonObject> all(String kind) {
        List<JsonObject> list = new ArrayList<>();
        store.getAsJsonArray(kind).forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    private List<JsonObject> where(String kind, String key, String value) {
        List<JsonObject> list = all(kind);
        list.removeIf(item -> !text(item, key).equals(value));
        return list;
    }

    private JsonObject find(String kind, String key, String value) {
        List<JsonObject> list = where(kind, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The value of key as a string, or "" where it is missing or null. */
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.addProperty(key, text(from, key));
        }
    }
}
