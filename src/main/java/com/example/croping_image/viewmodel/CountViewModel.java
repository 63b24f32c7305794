package com.example.croping_image.viewmodel;

import androidx.lifecycle.s;
import androidx.lifecycle.z;

import com.example.croping_image.model.RecordCountResponse;
import com.example.croping_image.model.UploadCountResponse;

/**
 * Both holders start null. CountViewModel$1 and CountViewModel$2 write to them, so they must be
 * set before a response arrives.
 */
public class CountViewModel extends z {
  public s<UploadCountResponse> uploadCount;
  public s<RecordCountResponse> recordCount;
}
