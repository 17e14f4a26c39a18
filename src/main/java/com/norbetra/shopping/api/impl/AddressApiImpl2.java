/*
 * Implements RecordApi2 by passing each caller's parameter map, unchanged, to a service obtained
 * from RetrofitClient.getApiService() and sending the NullInfo result to a BaseObserver. Every
 * method builds the same chain: it subscribes on Schedulers.io() and observes on the Android main
 * thread, so the callback may update views. Nothing is stored between calls, so the methods can be
 * called in any order.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.RecordApi2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

// 记录API实现类
public class AddressApiImpl2 implements RecordApi2 {
    @Override
    public void addRecord(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // addRecord uses getRegisterCode, which ProfileApiImpl.joinCircle also calls. In RxJava 2,
        // subscribe(Observer) returns void, so a request can only be cancelled through the
        // Disposable the callback receives in onSubscribe.
        RetrofitClient.getApiService().getRegisterCode(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void removeRecord(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().checkMobileCode(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void clearRecords(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().setRegisterInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
