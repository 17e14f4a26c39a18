/*
 * Covers the buy flow from item detail to payment. It handles item detail and collect toggles, the
 * address list, and price and voucher lookups. It also handles the deposit payment steps, three
 * payment channels and a document link. getReceivingInfos alone builds its own map, from the
 * stored user id. payByBalance, getPaymentString and payByWechat share endpoints with
 * OrderApiImpl's payByBalance, getOrderString and payByWechat, so a change to those endpoints
 * affects both classes. No state is held, so calls can come in whatever order the screens need.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.BuyerPaymentApi;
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
 * Trade and payment calls for BuyerPaymentApi, in the same shape as OrderApiImpl. The caller's map
 * goes unchanged to the endpoint, the subscription uses the Schedulers.io() scheduler, and results arrive
 * on the main thread.
 */
public class TradeApiImpl implements BuyerPaymentApi {
    @Override
    public void getMarket(Map<String, Object> parameters, BaseObserver<MarketResponse> observer) {
        // getMarket gets one MarketResponse from getItemDetail, and whatever keys the caller puts
        // in the map are all the server receives.
        RetrofitClient.getApiService().getItemDetail(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Used by the sell screen's collect button: calls addItemCollect, whatever the method's
     * name says.
     */
    @Override
    public void cancelOrder(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        // Collect and un-collect are independent subscriptions, and nothing here stops both being
        // in flight at once.
        RetrofitClient.getApiService().addItemCollect(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Likewise used by the un-collect button: calls deleteItemCollect.
     */
    @Override
    public void deleteOrder(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteItemCollect(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> observer) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("userID", XAUtil.getString("user_id", ""));
        // This is the same request as ReceivingAddressApiImpl.getReceivingInfos, with userID read
        // from user_id through XAUtil and no caller parameters.
        RetrofitClient.getApiService().listConsigneeInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getOrderPrice(Map<String, Object> parameters, BaseObserver<OrderPriceResponse> observer) {
        // getOrderPrice and getDiscounts below are separate requests. Nothing here passes a chosen
        // voucher from one to the other, so any link between them has to come through the maps the
        // caller builds.
        RetrofitClient.getApiService().getOrderPrice(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDiscounts(Map<String, Object> parameters, BaseObserver<List<DiscountResponse>> observer) {
        RetrofitClient.getApiService().listMatchingVouchers(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getBuyerPayInfo(Map<String, Object> parameters, BaseObserver<BuyerPayResponse> observer) {
        // getBuyerPayInfo and submitBuyerPay share the BuyerPayResponse type but go to
        // payDepositBid and payDepositAsk, so one observer type serves both steps.
        RetrofitClient.getApiService().payDepositBid(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void submitBuyerPay(Map<String, Object> parameters, BaseObserver<BuyerPayResponse> observer) {
        RetrofitClient.getApiService().payDepositAsk(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getBuyerPaidInfo(Map<String, Object> parameters, BaseObserver<BuyerPaidResponse> observer) {
        // getBuyerPaidInfo and submitBuyerPaid likewise share BuyerPaidResponse, calling
        // depositBidPaid and depositAskPaid.
        RetrofitClient.getApiService().depositBidPaid(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void submitBuyerPaid(Map<String, Object> parameters, BaseObserver<BuyerPaidResponse> observer) {
        RetrofitClient.getApiService().depositAskPaid(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payByBalance(Map<String, Object> parameters, BaseObserver<BalancePayResponse> observer) {
        // This uses the same endpoint and types as OrderApiImpl.payByBalance, so the two methods
        // send identical requests for the same map.
        RetrofitClient.getApiService().payByBalance(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getPaymentString(Map<String, Object> parameters, BaseObserver<String> observer) {
        // The String from payByAlipay is handed to the observer unchanged, with no parsing here,
        // so any use of it is up to the caller.
        RetrofitClient.getApiService().payByAlipay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payByWechat(Map<String, Object> parameters, BaseObserver<WxPaymentResonse> observer) {
        // payByWechat receives a WxPaymentResonse from payByWeChat, the same endpoint that
        // OrderApiImpl.payByWechat calls.
        RetrofitClient.getApiService().payByWeChat(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDocumentUrl(Map<String, Object> parameters, BaseObserver<DocumentUrlResponse> observer) {
        // getDocumentUrl gets a DocumentUrlResponse from the endpoint of the same name, and like
        // the other forwarding methods it adds nothing to the map.
        RetrofitClient.getApiService().getDocumentUrl(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
