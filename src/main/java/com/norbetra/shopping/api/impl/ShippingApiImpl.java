/*
 * Implements ActionOnlyApi's submitAction by posting the caller's map to checkPaymentPassword,
 * with the request on the Rx io pool and the NullInfo outcome delivered to the callback on the
 * Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.ActionOnlyApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pay password check, for PayPsdPresenter.
 */
public class ShippingApiImpl implements ActionOnlyApi {
    @Override
    public void submitAction(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().checkPaymentPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
