/*
 * Implements BindInfoApi with two ApiService calls, each subscribed on the RxJava IO scheduler,
 * with the result delivered to the BaseObserver on the Android main thread. bindInfo forwards the
 * caller's params to bindThirdAccount, while getBindInfo builds its own params for
 * getThirdBindInfo.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.BindInfoApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BindInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Third-party account binding for BindPresenter.
 */
public class BindApiImpl implements BindInfoApi {
    @Override
    public void bindInfo(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().bindThirdAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getBindInfo(BaseObserver<BindInfoResponse> callback) {
        // A fresh map per call carries only userID, read through XAUtil.getString with key user_id
        // and fallback argument "", so the caller cannot add keys.
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getThirdBindInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
