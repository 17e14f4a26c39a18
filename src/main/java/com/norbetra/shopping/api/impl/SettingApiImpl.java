/*
 * Sends a single action for ActionOnlyApi. submitAction passes the caller's map unchanged to
 * markSellerShipped and runs it on the Schedulers.io() scheduler. A NullInfo result or an error
 * then reaches the observer on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.ActionOnlyApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingApiImpl implements ActionOnlyApi {
    @Override
    public void submitAction(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().markSellerShipped(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
