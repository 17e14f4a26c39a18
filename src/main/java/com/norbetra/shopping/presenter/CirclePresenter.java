package com.norbetra.shopping.presenter;

import okhttp3.MultipartBody;

import com.norbetra.shopping.base.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * Contract of CirclePresenterImpl: the calls its screens make.
 */
public interface CirclePresenter extends BasePresenter {
    void uploadNewCircle(Map<String, Object> params, List<MultipartBody.Part> partList);
}
