/*
 * Implements CircleActionApi with two calls that return NullInfo. joinCircle goes to
 * getRegisterCode and leaveCircle to updateMobileNumber, each forwarding the caller's map. Work
 * runs on Schedulers.io() and the callback is invoked on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.CircleActionApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class ProfileApiImpl implements CircleActionApi {
    @Override
    public void joinCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // AddressApiImpl2.addRecord also calls getRegisterCode, so a change to that endpoint
        // affects both.
        RetrofitClient.getApiService().getRegisterCode(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void leaveCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().updateMobileNumber(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
