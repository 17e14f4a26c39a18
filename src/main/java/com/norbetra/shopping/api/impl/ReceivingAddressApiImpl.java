/*
 * Makes consignee address calls for ReceivingInfoApi. getReceivingInfos builds its own map holding
 * the stored user id and asks listConsigneeInfo for the list. The add and update methods forward
 * the caller's map unchanged. Each request runs on the Schedulers.io() scheduler and reports to
 * the caller's observer on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.ReceivingInfoApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReceivingAddressApiImpl implements ReceivingInfoApi {
    @Override
    public void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> observer) {
        Map<String, Object> parameters = new HashMap<>();
        // TradeApiImpl.getReceivingInfos builds the identical request, so both classes return the
        // same address list for the same stored user.
        parameters.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().listConsigneeInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void addReceivingInfo(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        // addReceivingInfo calls setDefaultConsigneeInfo, and updateReceivingInfo below calls
        // deleteConsigneeInfo; both answer with NullInfo.
        RetrofitClient.getApiService().setDefaultConsigneeInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void updateReceivingInfo(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteConsigneeInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
