/*
 * Implements LotteryApi over the shared Retrofit service. Every method subscribes one service call
 * on the IO scheduler and delivers to the observer on the main thread. Only getLotteries builds
 * its own request, adding the stored user id and a date window. The other methods forward the
 * caller's map as given, so callers must supply every field those endpoints need. The class keeps
 * no state between calls.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.LotteryApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.LotteryPastResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 彩票抽奖api接口实现类
 */
public class LotteryApiImpl implements LotteryApi {

    @Override
    public void getLotteries(BaseObserver<List<LotteryResponse>> observer) {
        // A fresh map is built on each call, so the user id and the dates are current for every
        // request.
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        // Both bounds come from TimeUtil.getDayFuture with offsets -1 and 4 and are recomputed on
        // every call, so changing the window means changing these two offsets.
        params.put("startDate", TimeUtil.getDayFuture(-1));
        params.put("endDate", TimeUtil.getDayFuture(4));

        RetrofitClient.getApiService().listLotteryItems(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getPastLotteries(Map<String, Object> params, BaseObserver<List<LotteryPastResponse>> observer) {
        // Unlike getLotteries, this adds no user id or dates, so any filter or paging fields the
        // history endpoint needs must already be in the caller's map.
        RetrofitClient.getApiService().listLotteryHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void joinLottery(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().subscribeLottery(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void confirmLottery(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().unsubscribeLottery(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void receiveLotteryPrize(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().createUserLottery(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getLotteryDocumentUrl(Map<String, Object> params, BaseObserver<DocumentUrlResponse> observer) {
        RetrofitClient.getApiService().getDocumentUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
