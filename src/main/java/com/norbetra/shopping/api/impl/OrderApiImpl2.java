/*
 * Implements OrderPaymentApi2 with nine ApiService calls, each subscribed on the RxJava IO
 * scheduler, with the typed result delivered to the BaseObserver on the Android main thread.
 * getReceivingInfos builds its own userID param, and the others forward the caller's map
 * unchanged. payByBalance, payByAlipay, payByWeChat and getDocumentUrl are the same endpoints
 * AuctionApiImpl uses, while payAuctionStart and finishAuctionOrder are reached only from
 * getBuyerPay and getBuyerPaid. No state is kept between calls, so any sequence and the ids
 * linking them come from params.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.OrderPaymentApi2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPaidResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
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
 * Payment for a won auction (SureActivity through OrderPayPresenter), and the lottery order.
 */
public class OrderApiImpl2 implements OrderPaymentApi2 {
    @Override
    public void getOrderPrice(Map<String, Object> params, BaseObserver<OrderPriceResponse> callback) {
        // The price comes back in an OrderPriceResponse; nothing is computed locally from params.
        RetrofitClient.getApiService().getOrderPrice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> callback) {
        // A fresh map per call carries only userID, read through XAUtil.getString with key user_id
        // and fallback argument "".
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().listConsigneeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getBuyerPay(Map<String, Object> params, BaseObserver<BuyerPayResponse> callback) {
        // getBuyerPay calls payAuctionStart, where AuctionApiImpl's matching method calls
        // payDepositOrder.
        RetrofitClient.getApiService().payAuctionStart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getBuyerPaid(Map<String, Object> params, BaseObserver<BuyerPaidResponse> callback) {
        RetrofitClient.getApiService().finishAuctionOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getBalancePay(Map<String, Object> params, BaseObserver<BalancePayResponse> callback) {
        RetrofitClient.getApiService().payByBalance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getPayToken(Map<String, Object> params, BaseObserver<String> callback) {
        // The Alipay result is typed as a plain String rather than a response bean.
        RetrofitClient.getApiService().payByAlipay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getWxPayment(Map<String, Object> params, BaseObserver<WxPaymentResonse> callback) {
        RetrofitClient.getApiService().payByWeChat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void confirmPayment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // confirmPayment's request goes to createLotteryOrder with the caller's params; nothing
        // here links it to an earlier payment call.
        RetrofitClient.getApiService().createLotteryOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getDocumentUrl(Map<String, Object> params, BaseObserver<DocumentUrlResponse> callback) {
        RetrofitClient.getApiService().getDocumentUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
