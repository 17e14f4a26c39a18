/*
 * Serves the market application flow. applyMarket forwards the caller's map to the market info
 * service call, while getApplyStatus takes only an observer and sends a map holding just the
 * stored user id. Both run on the IO scheduler and report to the observer on the main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.MarketApplyApi;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MarketNewResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 成为目都相关api接口实现类
 */
public class MarketNewApiImpl implements MarketApplyApi {

    @Override
    public void applyMarket(Map<String, Object> params, BaseObserver<MarketNewResponse> observer) {
        RetrofitClient.getApiService().getMarketMainInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getApplyStatus(BaseObserver<ApplyStatusResponse> observer) {
        Map<String, Object> params = new HashMap<>();
        // The id is read per call, so the status reflects whichever user id is stored at request
        // time.
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getApplyStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
