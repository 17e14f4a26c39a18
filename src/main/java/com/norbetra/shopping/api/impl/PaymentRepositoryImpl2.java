/*
 * Implements the two SimpleActionApi2 actions as single calls on the shared RetrofitClient
 * service. Each runs on the io scheduler and delivers a NullInfo result on the main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.SimpleActionApi2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaymentRepositoryImpl2 implements SimpleActionApi2 {



    @Override
    public void submitAction(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // submitAction posts the caller's map to the getRegisterCode endpoint.
        RetrofitClient.getApiService().getRegisterCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void revokeAction(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // revokeAction posts the caller's map to the findPassword endpoint. Neither method adds
        // keys of its own.
        RetrofitClient.getApiService().findPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
