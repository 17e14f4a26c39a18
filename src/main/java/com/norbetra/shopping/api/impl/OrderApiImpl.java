package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.OrderListApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Order list calls for OrderListApi. Every method has the same shape. It gets the service from
 * RetrofitClient, calls the ShoppingApi endpoint that serves it with the caller's map, and subscribes the
 * caller's observer. Nothing here checks the map or adds keys to it.
 */
public class OrderApiImpl implements OrderListApi {
    @Override
    public void getOrders(Map<String, Object> parameters, BaseObserver<List<OrderResponse>> observer) {
        // subscribeOn uses the scheduler from Schedulers.io() for the call. observeOn delivers results and
        // errors on the Android main thread, so the observer may update views. Without observeOn,
        // delivery would stay on whatever thread the call completes on. subscribe(Observer)
        // returns nothing, so the request can only be disposed of through the observer.
        RetrofitClient.getApiService().listUserOrders(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancelOrder(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().softDeleteOrder(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payOrder(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().cancelOrderByBuyer(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void confirmReceipt(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().cancelOrderBySeller(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void applyRefund(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().cancelStoreOrder(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancelRefund(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().confirmBuyerReceived(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void deleteOrder(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().confirmStoreOrderReceived(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void evaluateOrder(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().agreeBuyerReceive(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * payByStore and confirmStorePay both deliver StorePayResponse, so one observer type serves
     * both steps.
     */
    @Override
    public void payByStore(Map<String, Object> parameters, BaseObserver<StorePayResponse> observer) {
        RetrofitClient.getApiService().getStoreOrderPayment(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void confirmStorePay(Map<String, Object> parameters, BaseObserver<StorePayResponse> observer) {
        RetrofitClient.getApiService().payOrder(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void urgeShipment(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().storeOrderPaid(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void remindOrder(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().orderPaid(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same payByBalance endpoint as TradeApiImpl.payByBalance.
     */
    @Override
    public void payByBalance(Map<String, Object> parameters, BaseObserver<BalancePayResponse> observer) {
        RetrofitClient.getApiService().payByBalance(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The method is named getOrderString; it calls the payByAlipay endpoint, the same one
     * TradeApiImpl.getPaymentString uses. A change to that endpoint affects both classes. The
     * observer receives the raw String.
     */
    @Override
    public void getOrderString(Map<String, Object> parameters, BaseObserver<String> observer) {
        RetrofitClient.getApiService().payByAlipay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same payByWechat endpoint as TradeApiImpl.payByWechat. The result type keeps the
     * bean's own spelling, WxPaymentResonse.
     */
    @Override
    public void payByWechat(Map<String, Object> parameters, BaseObserver<WxPaymentResonse> observer) {
        RetrofitClient.getApiService().payByWeChat(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
