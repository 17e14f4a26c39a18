/*
 * Forwards the caller's map unchanged to the auction list service call, runs it on the IO
 * scheduler and delivers the list or the error to the observer on the main thread; no user id is
 * added.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.AuctionApi;
import com.norbetra.shopping.bean.response.MyAuctionResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的拍卖
 */
public class MyAuctionApiImpl implements AuctionApi {

    @Override
    public void getMyAuctions(Map<String, Object> params, BaseObserver<List<MyAuctionResponse>> observer) {
        RetrofitClient.getApiService().listUserAuctions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
