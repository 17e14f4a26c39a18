/*
 * Fetches the store list by passing the caller's map unchanged to listStores; the request runs on
 * the Rx io pool and the List<StoreResponse> or error reaches the callback on the Android main
 * thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.StoreListApi;
import com.norbetra.shopping.bean.response.StoreResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The store list, for StoreListPresenter.
 */
public class StoreListApiImpl implements StoreListApi {
    @Override
    public void getStoreList(Map<String, Object> params, BaseObserver<List<StoreResponse>> callback) {
        RetrofitClient.getApiService().listStores(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
