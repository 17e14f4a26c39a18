/*
 * Implements TripleActionApi by sending each caller's map to a different ApiService endpoint:
 * saveDraft to getRegisterCode, publishDraft to checkMobileCode and deleteDraft to
 * checkMobilePaymentPassword. Each request subscribes on the RxJava IO scheduler and delivers its
 * NullInfo result to the BaseObserver on the Android main thread, with the params passed through
 * unchanged.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.TripleActionApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Phone verification calls for VerifyCodePresenter: send the code, check it, and check it with the pay password.
 */
public class AddressApiImpl implements TripleActionApi {
    @Override
    public void saveDraft(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // Nothing is returned; the outcome reaches the caller only through the callback.
        RetrofitClient.getApiService().getRegisterCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void publishDraft(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().checkMobileCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void deleteDraft(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().checkMobilePaymentPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
