/*
 * Fetches a numbered set of a user's image records and exposes it as LiveData. Each
 * getImageRecordPage call swaps in a fresh holder and sends a POST with user_id and number. The
 * listener walks the image_record_list array, copies 22 string fields of each entry into an
 * ImageRecord, stores the length of its image_record array as a count, and posts an
 * ImageRecordList. ImageRecordViewModel posts only user_id to get_image_record1, while this one
 * adds number and calls get_image_record2.
 */
package com.example.croping_image.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.croping_image.ImageRecord;
import com.example.croping_image.model.ImageRecordList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageRecordPageViewModel extends ViewModel {
    public MutableLiveData<ImageRecordList> imageRecords;


    /**
     * Every call replaces the holder, so LiveData returned by an earlier call is never updated
     * again; a caller must observe the newly returned object each time it asks for another number.
     */
    public final LiveData<ImageRecordList> getImageRecordPage(String userId, int number) {
        imageRecords = new MutableLiveData<ImageRecordList>();
        fetchImageRecordPage(userId, number);
        return imageRecords;
    }

    private void fetchImageRecordPage(String userId, int number) {
        JSONObject FirstObj = new JSONObject();
        try {
            // Add key/value data inside JSON Object.
            FirstObj.put("user_id", userId);
            // number goes into the body as a JSON integer, not as a string.
            FirstObj.put("number", number);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.androidnetworking.AndroidNetworking.post("https://backend.example/API/Api/service/get_image_record2")
                .addJSONObjectBody(FirstObj)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response :" + response);
                try {
                    ImageRecordList imageRecordList = new ImageRecordList();

                    List<ImageRecord> imageRecords = new ArrayList<>();

                    // If image_record_list is missing, or any entry lacks one of the keys read
                    // below, a JSONException jumps to the catch; no list is posted, so one
                    // incomplete entry hides the whole set from observers.
                    JSONArray jsonArray = response.getJSONArray("image_record_list");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        String id = jsonObject.getString("id");
                        String imageType = jsonObject.getString("image_type");
                        // Throws if user_id is missing; the value is not used.
                        jsonObject.getString("user_id");
                        String latitude = jsonObject.getString("latitude");
                        String longitude = jsonObject.getString("longitude");
                        String cropId = jsonObject.getString("crop_id");
                        String diseaseId = jsonObject.getString("disease_id");
                        String affectedPartId = jsonObject.getString("affected_part_id");
                        String time = jsonObject.getString("timestamp");
                        String insectName = jsonObject.getString("insect_name");
                        String stageName = jsonObject.getString("stage_name");
                        String status = jsonObject.getString("status");
                        String soilType = jsonObject.getString("soil_type");
                        String location = jsonObject.getString("location");
                        String plantGrowth = jsonObject.getString("plant_growth_stage");
                        String severityLevel = jsonObject.getString("severity_level");
                        String plant_part = jsonObject.getString("plant_part");
                        String temperature = jsonObject.getString("temperature");
                        String irrigation = jsonObject.getString("irrigation");
                        String humidity = jsonObject.getString("humidity");
                        String uniqueId = jsonObject.getString("plant_unique_id");
                        String variety = jsonObject.getString("variety");
                        String date = jsonObject.getString("date_sowing");
                        // Only the size of the nested image_record array is kept, not its items:
                        // an entry whose array holds three objects gets imageRecordCount 3, and an
                        // empty one gets 0.
                        JSONArray jsonArray1 = jsonObject.getJSONArray("image_record");
                        int imageRecordCount = jsonArray1.length();

                        ImageRecord imageRecord = new ImageRecord();


                        // id goes to recordId, crop_id to cropCodeId and date_sowing to
                        // sowingDate; the other fields keep their JSON names in camel case.
                        imageRecord.recordId = id;
                        imageRecord.cropCodeId = cropId;
                        imageRecord.diseaseId = diseaseId;
                        imageRecord.affectedPartId = affectedPartId;

                        imageRecord.imageType = imageType;
                        imageRecord.timestamp = time;
                        imageRecord.latitude = latitude;
                        imageRecord.longitude = longitude;
                        imageRecord.status = status;
                        imageRecord.insectName = insectName;
                        imageRecord.stageName = stageName;
                        imageRecord.soilType = soilType;
                        imageRecord.location = location;
                        imageRecord.plantGrowthStage = plantGrowth;
                        imageRecord.severityLevel = severityLevel;
                        imageRecord.plantPart = plant_part;
                        imageRecord.temperature = temperature;
                        imageRecord.irrigation = irrigation;
                        imageRecord.humidity = humidity;
                        imageRecord.plantUniqueId = uniqueId;
                        imageRecord.variety = variety;
                        imageRecord.sowingDate = date;
                        imageRecord.imageRecordCount = imageRecordCount;


                        imageRecords.add(imageRecord);
                    }
                    imageRecordList.records = imageRecords;
                    // The class name qualifies the field because the local imageRecords list
                    // shadows it. The field is read when the response arrives, so if
                    // getImageRecordPage ran again in between, this result goes to the newer
                    // holder.
                    ImageRecordPageViewModel.this.imageRecords.postValue(imageRecordList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println("error occured");
                }
            }

            @Override
            public void onError(com.androidnetworking.error.ANError anError) {
            }
        });

    }
}
