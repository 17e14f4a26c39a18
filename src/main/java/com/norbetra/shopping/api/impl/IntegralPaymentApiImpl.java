/*
 * Maps points, consignee and payment operations onto calls of the shared Retrofit service behind
 * PaymentApi. Each method picks one service call, subscribes it on the IO scheduler and delivers
 * results to the caller's observer on the Android main thread, so the observer may update views
 * directly. Methods that take a params map forward it as given and add nothing to it.
 * getIntegralDetails and getReceivingInfos instead build a fresh map holding only the stored user
 * id. The class keeps no state, so its methods can be called in any order.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.PaymentApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.IntegralDetailResponse;
import com.norbetra.shopping.bean.response.IntegralResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 积分与支付接口类实现
 */
public class IntegralPaymentApiImpl implements PaymentApi {

    @Override
    public void getIntegral(Map<String, Object> params, BaseObserver<IntegralResponse> observer) {
        // The caller's map goes out unchanged, so it must already hold every field this endpoint
        // needs, including any user id.
        RetrofitClient.getApiService().getIntegralStore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getIntegralDetails(BaseObserver<List<IntegralDetailResponse>> observer) {
        Map<String, Object> params = new HashMap<>();
        // Built per call, so the id read from XAUtil is the one stored at request time.
        params.put("userID", XAUtil.getString("user_id", ""));

        RetrofitClient.getApiService().listIntegralTransactions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> observer) {
        Map<String, Object> params = new HashMap<>();
        // This is the same per-call user-id map as in getIntegralDetails, and no other field is
        // sent.
        params.put("userID", XAUtil.getString("user_id", ""));

        RetrofitClient.getApiService().listConsigneeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payByStore(Map<String, Object> params, BaseObserver<StorePayResponse> observer) {
        RetrofitClient.getApiService().payPointOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payByBalance(Map<String, Object> params, BaseObserver<BalancePayResponse> observer) {
        RetrofitClient.getApiService().payByBalance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void requestPaymentString(Map<String, Object> params, BaseObserver<String> observer) {
        // The observer receives the raw String payload rather than a parsed response bean.
        RetrofitClient.getApiService().payByAlipay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payByWechat(Map<String, Object> params, BaseObserver<WxPaymentResonse> observer) {
        RetrofitClient.getApiService().payByWeChat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void submitPayment(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        // Like the pay methods, this only forwards the map, and this class enforces no ordering
        // between it and payByStore or the other pay calls.
        RetrofitClient.getApiService().pointOrderPaid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
