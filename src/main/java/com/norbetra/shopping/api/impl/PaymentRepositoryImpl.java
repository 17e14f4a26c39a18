/*
 * Maps each buy-screen request one to one onto a RetrofitClient API service call, runs it on the
 * Rx io pool and hands the reply to the caller's BaseObserver on the Android main thread. Only
 * getReceivingInfos builds its own parameters, from the stored user id; every other method
 * forwards the caller's map unchanged. The methods share no state and impose no call order of
 * their own, so any sequence between pricing, paying and confirming is up to the presenter.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.OrderPaymentApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPaidResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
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
 * Buy-side trade and payment calls for OrderPaymentPresenterImpl (the buy screen); the sell screen has TradeApiImpl.
 */
public class PaymentRepositoryImpl implements OrderPaymentApi {
    /**
     * Loads the user's consignee list; the map carries only userID, taken from XAUtil's "user_id"
     * entry.
     */
    @Override
    public void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        // observeOn sits after subscribeOn and before subscribe so every callback, errors
        // included, lands on the main thread; each method below repeats this chain.
        RetrofitClient.getApiService().listConsigneeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Market data for the screen comes from getItemDetail with the caller's map.
     */
    @Override
    public void getMarket(Map<String, Object> map, BaseObserver<MarketResponse> observer) {
        RetrofitClient.getApiService().getItemDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the map to addItemCollect; deleteOrder below sends it to deleteItemCollect.
     */
    @Override
    public void cancelOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().addItemCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void deleteOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteItemCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Forwards to the endpoint of the same name.
     */
    @Override
    public void getOrderPrice(Map<String, Object> map, BaseObserver<OrderPriceResponse> observer) {
        RetrofitClient.getApiService().getOrderPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Discount options come from listMatchingVouchers, as a list.
     */
    @Override
    public void getDiscounts(Map<String, Object> map, BaseObserver<List<DiscountResponse>> observer) {
        RetrofitClient.getApiService().listMatchingVouchers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The four buyer methods pair up: the get ones call payDepositBidMatch and
     * depositBidMatchPaid, the submit ones payBuyerMatchOrder and buyerMatchPaid; each pair shares
     * a response type, BuyerPayResponse or BuyerPaidResponse.
     */
    @Override
    public void getBuyerPayInfo(Map<String, Object> map, BaseObserver<BuyerPayResponse> observer) {
        RetrofitClient.getApiService().payDepositBidMatch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void submitBuyerPay(Map<String, Object> map, BaseObserver<BuyerPayResponse> observer) {
        RetrofitClient.getApiService().payBuyerMatchOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getBuyerPaidInfo(Map<String, Object> map, BaseObserver<BuyerPaidResponse> observer) {
        RetrofitClient.getApiService().depositBidMatchPaid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void submitBuyerPaid(Map<String, Object> map, BaseObserver<BuyerPaidResponse> observer) {
        RetrofitClient.getApiService().buyerMatchPaid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Balance payment; the reply is a BalancePayResponse.
     */
    @Override
    public void payByBalance(Map<String, Object> map, BaseObserver<BalancePayResponse> observer) {
        RetrofitClient.getApiService().payByBalance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls payByAlipay and delivers the reply as a plain String rather than a response bean.
     */
    @Override
    public void getPaymentString(Map<String, Object> map, BaseObserver<String> observer) {
        RetrofitClient.getApiService().payByAlipay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * WeChat payment data arrives as a WxPaymentResonse.
     */
    @Override
    public void payByWechat(Map<String, Object> map, BaseObserver<WxPaymentResonse> observer) {
        RetrofitClient.getApiService().payByWeChat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches a document link through getDocumentUrl with the caller's map.
     */
    @Override
    public void getDocumentUrl(Map<String, Object> map, BaseObserver<DocumentUrlResponse> observer) {
        RetrofitClient.getApiService().getDocumentUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
