/*
 * Submits store-order ratings for FileUploadApi2, either as plain fields through rateStoreOrder or
 * together with image parts through rateStoreOrderWithImages. Both methods pass caller input
 * unchanged, run on Schedulers.io() and deliver a NullInfo result on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.FileUploadApi2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MultipartBody;

import java.util.Map;

public class UploadApiImpl implements FileUploadApi2 {
    @Override
    public void submitForm(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().rateStoreOrder(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void uploadFiles(Map<String, Object> params, java.util.List<MultipartBody.Part> fileParts,
                            BaseObserver<NullInfo> callback) {
        // The rating fields and the image parts are sent in one call, so there is no separate
        // upload step whose result the form would have to wait for.
        RetrofitClient.getApiService().rateStoreOrderWithImages(params, fileParts)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
