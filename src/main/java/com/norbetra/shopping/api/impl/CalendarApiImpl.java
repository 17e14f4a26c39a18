/*
 * Implements CalendarApi by passing params to three ApiService endpoints on the RxJava IO
 * scheduler and delivering the results to the BaseObserver on the Android main thread.
 * getCalendarGoods reads listReleaseSchedule as CalendarGoodsResponse items. The reminder pair
 * goes to item collection: addCalendarReminder calls addItemCollect and removeCalendarReminder
 * calls deleteItemCollect.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.CalendarApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CalendarGoodsResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Release calendar and collecting its goods, for GoodsCollectPresenterImpl.
 */
public class CalendarApiImpl implements CalendarApi {
    @Override
    public void getCalendarGoods(Map<String, Object> params, BaseObserver<List<CalendarGoodsResponse>> callback) {
        RetrofitClient.getApiService().listReleaseSchedule(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void addCalendarReminder(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // No reminder state is kept here; each call only reports the server's answer through the
        // callback, so a repeated add or remove is sent again as is.
        RetrofitClient.getApiService().addItemCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void removeCalendarReminder(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().deleteItemCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
