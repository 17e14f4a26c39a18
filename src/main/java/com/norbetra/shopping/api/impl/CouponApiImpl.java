/*
 * Implements PerformActionApi with one call: performAction forwards its params to alipayOut,
 * subscribing on the RxJava IO scheduler and delivering the NullInfo result to the BaseObserver on
 * the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.PerformActionApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Alipay withdrawal for WithdrawPresenter.
 */
public class CouponApiImpl implements PerformActionApi {
    @Override
    public void performAction(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().alipayOut(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
