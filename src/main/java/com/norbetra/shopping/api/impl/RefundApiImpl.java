/*
 * Implements PairActionApi's two actions as consignee-info calls: followAction goes to
 * addConsigneeInfo and unfollowAction to updateConsigneeInfo. Both forward the caller's map
 * unchanged, run the request on the Rx io pool and report to the callback on the Android main
 * thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.PairActionApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Adding and editing a receiving address, for AddressPresenter2.
 */
public class RefundApiImpl implements PairActionApi {
    /**
     * The map must carry whatever fields addConsigneeInfo requires; nothing is added here.
     */
    @Override
    public void followAction(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().addConsigneeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void unfollowAction(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().updateConsigneeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
