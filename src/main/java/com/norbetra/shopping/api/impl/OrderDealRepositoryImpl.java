/*
 * Turns six presenter requests into calls on RetrofitClient's API service and returns at once,
 * before any reply arrives. The two list methods build their own params map holding only the user
 * id; the four write methods hand the caller's map through untouched, so its keys must already
 * match what each endpoint expects. Results and errors reach only the given BaseObserver.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.OrderDealApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.OrderDealResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Open bids and asks for OrderDealPresenter: list them, cancel them and edit their price.
 */
public class OrderDealRepositoryImpl implements OrderDealApi {
    /**
     * Lists the current user's bids through listBidderBids; the caller supplies no parameters.
     */
    @Override
    public void getOrderDeals(BaseObserver<List<OrderDealResponse>> observer) {
        Map<String, Object> params = new HashMap<>();
        // The id is read from XAUtil under the key "user_id" and sent as "userID".
        params.put("userID", XAUtil.getString("user_id", ""));
        // The request runs on the Rx io pool and the observer is called back on the Android main
        // thread, so it may update views directly; dropping observeOn would move those callbacks
        // onto an io thread.
        RetrofitClient.getApiService().listBidderBids(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes the caller's map to deleteBid as is.
     */
    @Override
    public void confirmDeal(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteBid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same shape as getOrderDeals, but for asks through listAskerAsks.
     */
    @Override
    public void getOrderDealHistory(BaseObserver<List<OrderDealResponse>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().listAskerAsks(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes the caller's map to deleteAsk as is.
     */
    @Override
    public void cancelDeal(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteAsk(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the map to updateBid; refundDeal below does the same for updateAsk.
     */
    @Override
    public void evaluateDeal(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().updateBid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void refundDeal(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().updateAsk(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
