/*
 * Supplies the conserve-service flow in ServiceApi: consignee info for the stored user, the list
 * of conserve stores, the services matching a query, and creation of a conserve order with image
 * parts. getServiceReceivingInfos builds its request from the stored user id and getConserveStores
 * takes no arguments. The other two forward what the caller gives them. All four subscribe on
 * Schedulers.io() and report on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.ServiceApi;
import com.norbetra.shopping.bean.response.AllServiceResponse;
import com.norbetra.shopping.bean.response.ConserveStoreResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MultipartBody;

import java.util.Map;

public class ServiceApiImpl implements ServiceApi {
    @Override
    public void getServiceReceivingInfos(BaseObserver<java.util.List<ReceivingInfoResponse>> callback) {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        // This map matches the one in PaymentApiImpl.getPayReceivingInfos, so a change to its key
        // or source should be made in both places.
        params.put("userID", com.norbetra.shopping.util.XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().listConsigneeInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getConserveStores(BaseObserver<java.util.List<ConserveStoreResponse>> callback) {
        // listConserveStores takes no parameters, so every caller sends the same request.
        RetrofitClient.getApiService().listConserveStores()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getAllServices(Map<String, Object> params, BaseObserver<java.util.List<AllServiceResponse>> callback) {
        RetrofitClient.getApiService().listConserveServices(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void uploadService(Map<String, Object> params, java.util.List<MultipartBody.Part> fileParts,
                               BaseObserver<AllServiceResponse> callback) {
        // The caller builds the MultipartBody.Part list. This method passes it and params to
        // createConserveOrderWithImages unchanged, and the created order comes back as an
        // AllServiceResponse.
        RetrofitClient.getApiService().createConserveOrderWithImages(params, fileParts)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
