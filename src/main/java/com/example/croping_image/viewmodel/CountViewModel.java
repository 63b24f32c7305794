package com.example.croping_image.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.croping_image.model.RecordCountResponse;
import com.example.croping_image.model.UploadCountResponse;

import org.json.JSONObject;

/**
 * Both holders start null. ImageCountCallback and RecordCountCallback write to them, so they must
 * be set before a response arrives.
 */
public class CountViewModel extends ViewModel {
  public MutableLiveData<UploadCountResponse> uploadedImageCount;
  public MutableLiveData<RecordCountResponse> recordCount;

  /**
   * Copies the upload count from a response into the view model's uploadedImageCount.
   */
  public static final class ImageCountCallback implements JSONObjectRequestListener {
    final CountViewModel viewModel;

    public ImageCountCallback(CountViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError anError) {
    }

    @Override
    public void onResponse(JSONObject response) {
      UploadCountResponse uploadCount = new UploadCountResponse();
      // optBoolean and optString do not throw. A missing error reads as false, and a missing
      // count reads as an empty string.
      uploadCount.error = response.optBoolean("error");
      uploadCount.totalUploadedImageCount = response.optString("total_uploaded_image_count");

      // uploadedImageCount must already be non-null, or this throws NullPointerException.
      viewModel.uploadedImageCount.postValue(uploadCount);
    }
  }

  /**
   * Copies the record count from a response into the view model's recordCount.
   */
  public static final class RecordCountCallback implements JSONObjectRequestListener {
    final CountViewModel viewModel;

    public RecordCountCallback(CountViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError anError) {
    }

    @Override
    public void onResponse(JSONObject response) {
      RecordCountResponse recordCount = new RecordCountResponse();
      // optBoolean and optString do not throw. A missing error reads as false, and a missing
      // count reads as an empty string.
      recordCount.error = response.optBoolean("error");
      recordCount.totalRecordCount = response.optString("total_record_count");

      // recordCount must already be non-null, or this throws NullPointerException.
      viewModel.recordCount.postValue(recordCount);
    }
  }
}
