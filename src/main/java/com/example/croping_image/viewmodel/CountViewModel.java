package com.example.croping_image.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.croping_image.model.RecordCountResponse;
import com.example.croping_image.model.UploadCountResponse;

/**
 * Both holders start null. ImageCountCallback and RecordCountCallback write to them, so they must
 * be set before a response arrives.
 */
public class CountViewModel extends ViewModel {
  public MutableLiveData<UploadCountResponse> uploadedImageCount;
  public MutableLiveData<RecordCountResponse> recordCount;
}
