/*
 * Lists and changes collected items for CollectApi. getCollectList builds its own request from the
 * value stored under "user_id". collectItem forwards the caller's map to deleteStoreItemCollect,
 * and cancelCollect forwards it to deleteItemCollect. Every call subscribes on Schedulers.io() and
 * reports to the callback on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.CollectApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CollectResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class CollectApiImpl implements CollectApi {
    @Override
    public void getCollectList(BaseObserver<CollectResponse> callback) {
        // A new HashMap is built on each call, so nothing carries over from one list request to
        // the next.
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        // XAUtil.getString is called at request time with "" as its second argument. A new value
        // stored under "user_id" is therefore used on the next call without recreating this
        // object.
        params.put("userID", com.norbetra.shopping.util.XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().listCollectedItems(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void collectItem(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().deleteStoreItemCollect(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void cancelCollect(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().deleteItemCollect(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
