/*
 * Maps service-order actions onto single calls of the shared RetrofitClient service: listing,
 * detail, cancel, accepting a negotiation, three payment routes and a support-account lookup.
 * Every call subscribes on the io scheduler and observes on the Android main thread, so the
 * BaseObserver shows and hides its loading dialog and delivers data on the UI thread. Apart from
 * getServiceAccount, which builds its own map, all parameters come from the caller's map. The
 * class keeps no fields.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.ConserveOrderApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ConserveOrderDetailResponse;
import com.norbetra.shopping.bean.response.ConserveOrderResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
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

public class OrderRepositoryImpl2 implements ConserveOrderApi {


    public OrderRepositoryImpl2() {
    }

    @Override
    public void getConserveOrders(Map<String, Object> map, BaseObserver<List<ConserveOrderResponse>> observer) {
        // The list query is whatever the caller put in the map, and nothing is added here.
        RetrofitClient.getApiService().listConserveOrders(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancelConserveOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().cancelConserveOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void confirmConserveOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Confirming posts the caller's map to acceptConserveNegotiation.
        RetrofitClient.getApiService().acceptConserveNegotiation(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getConserveStorePay(Map<String, Object> map, BaseObserver<StorePayResponse> observer) {
        // Store payment returns a StorePayResponse. Balance, Alipay and WeChat payment below use
        // separate endpoints and response types, so the caller picks the route by which method it
        // calls.
        RetrofitClient.getApiService().payConserveOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void deleteConserveOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().createConserveOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getConserveBalancePay(Map<String, Object> map, BaseObserver<BalancePayResponse> observer) {
        // Balance payment reports a BalancePayResponse, which reaches onSuccess only when the
        // wrapper's code is "200".
        RetrofitClient.getApiService().payByBalance(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getConserveOrderPayToken(Map<String, Object> map, BaseObserver<String> observer) {
        // The Alipay endpoint's data arrives as a bare String inside BaseResponseBean and is
        // handed to onSuccess as is.
        RetrofitClient.getApiService().payByAlipay(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getConserveWxPayment(Map<String, Object> map, BaseObserver<WxPaymentResonse> observer) {
        // WeChat payment yields a WxPaymentResonse object instead of a string.
        RetrofitClient.getApiService().payByWeChat(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getConserveOrderDetail(Map<String, Object> map, BaseObserver<ConserveOrderDetailResponse> observer) {
        RetrofitClient.getApiService().getConserveOrderDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getServiceAccount(BaseObserver<ServiceAccontResponse> observer) {
        Map<String,Object>map=new HashMap<>();
        // The support lookup needs only the user id, read from the stored "user_id" with an empty
        // default, so callers pass no map.
        map.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getSupportInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
