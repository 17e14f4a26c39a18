/*
 * Submits a single form for SubmitApi. submitForm forwards the caller's map as is to
 * updatePaymentPassword and runs the request on the Schedulers.io() scheduler. The NullInfo result
 * or an error is delivered to the observer on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.SubmitApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopApiImpl implements SubmitApi {
    @Override
    public void submitForm(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().updatePaymentPassword(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
