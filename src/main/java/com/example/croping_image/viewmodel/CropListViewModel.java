package com.example.croping_image.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.croping_image.model.CropList;

/**
 * cropList starts null. CropListViewModel$1 writes to it, so it must be set first.
 */
public class CropListViewModel extends ViewModel {
    public MutableLiveData<CropList> cropList;
}
