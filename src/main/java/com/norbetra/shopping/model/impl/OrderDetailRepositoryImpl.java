/*
 * Turns each order-screen request into one Retrofit call from RetrofitClient.getApiService(),
 * sending the caller's parameter map unchanged; only getServiceAccount builds its own map. Every
 * call subscribes on the RxJava IO scheduler, so the network work runs off the main thread, and
 * observes on the Android main thread, so the BaseObserver callbacks can update views. Nothing is
 * cached or returned; results and errors reach only the given observer.
 */
package com.norbetra.shopping.model.impl;

import com.norbetra.shopping.api.OrderDetailApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderDetailsResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Order detail calls for OrderPaymentPresenter. Each method serves the presenter method that calls it, whose name may differ.
 */
public class OrderDetailRepositoryImpl implements OrderDetailApi {
    @Override
    public void getServiceAccount(BaseObserver<ServiceAccontResponse> observer) {
        Map<String, Object> params = new HashMap<>();
        // The user ID is read through XAUtil under the key user_id rather than taken from the
        // caller, and it is the only parameter sent.
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getSupportInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getOrderDetails(Map<String, Object> map, BaseObserver<OrderDetailsResponse> observer) {
        // The map is passed as is, so its keys must match what getOrderDetail expects.
        RetrofitClient.getApiService().getOrderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancelOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Sends the map to confirmStoreOrderReceived. The endpoint each method uses is fixed here,
        // not by the method's own name.
        RetrofitClient.getApiService().confirmStoreOrderReceived(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Sends the map to cancelOrderByBuyer.
        RetrofitClient.getApiService().cancelOrderByBuyer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void confirmReceipt(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Sends the map to softDeleteOrder.
        RetrofitClient.getApiService().softDeleteOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void applyRefund(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Sends the map to confirmBuyerReceived.
        RetrofitClient.getApiService().confirmBuyerReceived(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancelRefund(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Sends the map to cancelOrderBySeller.
        RetrofitClient.getApiService().cancelOrderBySeller(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void deleteOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Sends the map to agreeBuyerReceive.
        RetrofitClient.getApiService().agreeBuyerReceive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void evaluateOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Sends the map to cancelStoreOrder.
        RetrofitClient.getApiService().cancelStoreOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payByStore(Map<String, Object> map, BaseObserver<StorePayResponse> observer) {
        // Sends the map to getStoreOrderPayment, and the observer receives a StorePayResponse.
        RetrofitClient.getApiService().getStoreOrderPayment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void confirmStorePay(Map<String, Object> map, BaseObserver<StorePayResponse> observer) {
        // Sends the map to payOrder; like payByStore, this yields a StorePayResponse.
        RetrofitClient.getApiService().payOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payByBalance(Map<String, Object> map, BaseObserver<BalancePayResponse> observer) {
        // Sends the map to the same-named payByBalance call, and the observer receives a
        // BalancePayResponse.
        RetrofitClient.getApiService().payByBalance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void urgeShipment(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Sends the map to storeOrderPaid.
        RetrofitClient.getApiService().storeOrderPaid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void remindOrder(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Sends the map to orderPaid.
        RetrofitClient.getApiService().orderPaid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getOrderString(Map<String, Object> map, BaseObserver<String> observer) {
        // Sends the map to payByAlipay, and the observer receives a plain String rather than a
        // bean.
        RetrofitClient.getApiService().payByAlipay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void payByWechat(Map<String, Object> map, BaseObserver<WxPaymentResonse> observer) {
        // Sends the map to payByWeChat, and the observer receives a WxPaymentResonse.
        RetrofitClient.getApiService().payByWeChat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
