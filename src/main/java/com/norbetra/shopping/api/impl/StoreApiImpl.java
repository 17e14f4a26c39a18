/*
 * Forwards five store-page requests, each with the caller's map untouched, to one RetrofitClient
 * API service endpoint apiece. Three of them return the same List<StoreDetailsResponse> type; the
 * other two return store info and comments. Requests run on the Rx io pool and every callback
 * fires on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.StoreApi;
import com.norbetra.shopping.bean.response.StoreDetailsResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Store page calls for StoreDetailPresenter: the store, its goods, new goods, promotions and reviews.
 */
public class StoreApiImpl implements StoreApi {
    /**
     * Store header data through getStoreDetail; StoreEstimateApiImpl reaches the same endpoint.
     */
    @Override
    public void getStoreInfo(Map<String, Object> params, BaseObserver<StoreInfoResponse> callback) {
        RetrofitClient.getApiService().getStoreDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * All items of the store, from listStoreItems.
     */
    @Override
    public void getStoreDetails(Map<String, Object> params, BaseObserver<List<StoreDetailsResponse>> callback) {
        RetrofitClient.getApiService().listStoreItems(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Newly listed items from listNewStoreItems, in the same StoreDetailsResponse shape as
     * getStoreDetails.
     */
    @Override
    public void getStoreGoods(Map<String, Object> params, BaseObserver<List<StoreDetailsResponse>> callback) {
        RetrofitClient.getApiService().listNewStoreItems(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Items under a store activity, from listActivityStoreItems.
     */
    @Override
    public void getStoreCategoryDetails(Map<String, Object> params, BaseObserver<List<StoreDetailsResponse>> callback) {
        RetrofitClient.getApiService().listActivityStoreItems(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Store comments through listStoreComments; item-level comments are fetched by
     * StoreEstimateApiImpl instead.
     */
    @Override
    public void getStoreEstimates(Map<String, Object> params, BaseObserver<List<StoreEstimateResponse>> callback) {
        RetrofitClient.getApiService().listStoreComments(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
