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
import io.reactivex.h.a_2;

/**
 * Trade and payment calls for BuyerPaymentApi, in the same shape as OrderApiImpl. The caller's map
 * goes unchanged to the endpoint, the subscription uses the a_2.b() scheduler, and results arrive
 * on the main thread.
 */
public class TradeApiImpl implements BuyerPaymentApi {
    @Override
    public void getMarket(Map<String, Object> parameters, BaseObserver<MarketResponse> observer) {
        RetrofitClient.getApiService().getMarket(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls cancelTradeOrder, not the cancelOrder endpoint that OrderApiImpl uses, so a change to
     * one endpoint leaves the other cancel path untouched.
     */
    @Override
    public void cancelOrder(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().cancelTradeOrder(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Likewise calls deleteTradeOrder rather than deleteOrder.
     */
    @Override
    public void deleteOrder(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteTradeOrder(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Takes no parameter map. The only key sent is userID, read from the stored user_id value.
     * ReceivingAddressApiImpl builds the same request, so keep the two in step.
     */
    @Override
    public void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> observer) {
        // A new map is built on each call, so no parameters carry over between requests.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getReceivingInfos(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getOrderPrice(Map<String, Object> parameters, BaseObserver<OrderPriceResponse> observer) {
        RetrofitClient.getApiService().getOrderPrice(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDiscounts(Map<String, Object> parameters, BaseObserver<List<DiscountResponse>> observer) {
        RetrofitClient.getApiService().getDiscounts(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The info and submit calls share a result type: BuyerPayResponse here and for submitBuyerPay,
     * BuyerPaidResponse for the paid pair.
     */
    @Override
    public void getBuyerPayInfo(Map<String, Object> parameters, BaseObserver<BuyerPayResponse> observer) {
        RetrofitClient.getApiService().getBuyerPayInfo(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void submitBuyerPay(Map<String, Object> parameters, BaseObserver<BuyerPayResponse> observer) {
        RetrofitClient.getApiService().submitBuyerPay(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getBuyerPaidInfo(Map<String, Object> parameters, BaseObserver<BuyerPaidResponse> observer) {
        RetrofitClient.getApiService().getBuyerPaidInfo(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void submitBuyerPaid(Map<String, Object> parameters, BaseObserver<BuyerPaidResponse> observer) {
        RetrofitClient.getApiService().submitBuyerPaid(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same endpoint as OrderApiImpl.payByBalance.
     */
    @Override
    public void payByBalance(Map<String, Object> parameters, BaseObserver<BalancePayResponse> observer) {
        RetrofitClient.getApiService().payByBalance(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same endpoint as OrderApiImpl.getOrderString, which names it differently.
     */
    @Override
    public void getPaymentString(Map<String, Object> parameters, BaseObserver<String> observer) {
        RetrofitClient.getApiService().getPaymentString(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same endpoint as OrderApiImpl.payByWechat.
     */
    @Override
    public void payByWechat(Map<String, Object> parameters, BaseObserver<WxPaymentResonse> observer) {
        RetrofitClient.getApiService().payByWechat(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDocumentUrl(Map<String, Object> parameters, BaseObserver<DocumentUrlResponse> observer) {
        RetrofitClient.getApiService().getDocumentUrl(parameters)
                .subscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
