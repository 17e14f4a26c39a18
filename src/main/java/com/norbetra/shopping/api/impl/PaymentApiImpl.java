/*
 * Handles the payment calls behind PayApi: a consignee lookup for the stored user, a store-order
 * payment request, a paid confirmation, and payment through Alipay, WeChat or the account balance.
 * getPayReceivingInfos builds its own map; every other method forwards the caller's map unchanged.
 * Each result is produced on Schedulers.io() and handed to the callback on the Android main
 * thread, where any follow-up in the callback also runs.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.PayApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class PaymentApiImpl implements PayApi {
    @Override
    public void getPayReceivingInfos(BaseObserver<java.util.List<ReceivingInfoResponse>> callback) {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        // This reads "user_id" on each call. ServiceApiImpl.getServiceReceivingInfos builds the
        // same map and calls listConsigneeInfo too.
        params.put("userID", com.norbetra.shopping.util.XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().listConsigneeInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getStorePay(Map<String, Object> params, BaseObserver<StorePayResponse> callback) {
        // getStorePay gets a StorePayResponse from payStoreOrder, and confirmPay below calls
        // storeOrderPaid on its own. Nothing here links the two calls, so the caller must carry
        // any order identifiers from one to the other.
        RetrofitClient.getApiService().payStoreOrder(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void confirmPay(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().storeOrderPaid(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getPayToken(Map<String, Object> params, BaseObserver<String> callback) {
        // getPayToken yields a plain String from payByAlipay. The WeChat and balance methods
        // instead return structured response types.
        RetrofitClient.getApiService().payByAlipay(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getWxPayment(Map<String, Object> params, BaseObserver<WxPaymentResonse> callback) {
        // The callback's type, WxPaymentResonse, must be compatible with what payByWeChat emits,
        // or subscribe(callback) will not compile.
        RetrofitClient.getApiService().payByWeChat(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getBalancePay(Map<String, Object> params, BaseObserver<BalancePayResponse> callback) {
        RetrofitClient.getApiService().payByBalance(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
