/*
 * Two calls, each forwarding the caller's map: item comments from listStoreItemComments and the
 * store record from getStoreDetail, the same endpoint StoreApiImpl.getStoreInfo uses. Both run the
 * request on the Rx io pool and deliver the result or error to the callback on the Android main
 * thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.StoreEstimateApi;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Goods reviews and store info, for StorePresenterImpl.
 */
public class StoreEstimateApiImpl implements StoreEstimateApi {
    /**
     * Comments arrive as a list of StoreEstimateResponse, the same type StoreApiImpl uses for
     * store comments.
     */
    @Override
    public void getStoreEstimateList(Map<String, Object> params, BaseObserver<List<StoreEstimateResponse>> callback) {
        RetrofitClient.getApiService().listStoreItemComments(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getStoreInfoDetail(Map<String, Object> params, BaseObserver<StoreInfoResponse> callback) {
        RetrofitClient.getApiService().getStoreDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
