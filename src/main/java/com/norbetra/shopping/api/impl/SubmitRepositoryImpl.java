/*
 * Sends feedback either as plain form data or together with image parts through the shared
 * RetrofitClient service. Both paths run on the io scheduler, report a NullInfo result on the main
 * thread and keep no state.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.UploadActionApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

public class SubmitRepositoryImpl implements UploadActionApi {



    @Override
    public void submitUpload(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // The map-only path uses the addFeedback endpoint.
        RetrofitClient.getApiService().addFeedback(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void uploadWithFiles(Map<String, Object> params, List<MultipartBody.Part> files, BaseObserver<NullInfo> observer) {
        // Parts are sent in the caller's list order. An empty list still goes to
        // addFeedbackWithImages and does not fall back to addFeedback.
        RetrofitClient.getApiService().addFeedbackWithImages(params, files).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
