/*
 * Serves market trade data through four forwards to the shared Retrofit service, each run on the
 * IO scheduler and delivered to the observer on the main thread. getMarket builds its own map
 * holding only the stored user id, and the other three pass the caller's map through untouched.
 * getTransactions, getBuyPrices and getSellPrices reach the same service calls as their namesakes
 * in MarketPriceApiImpl.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.MarketTradeApi;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 市场（目都）相关api接口实现类
 */
public class MarketTradeApiImpl implements MarketTradeApi {

    @Override
    public void getMarket(BaseObserver<MarketResponse> observer) {
        Map<String, Object> params = new HashMap<>();
        // Only the user id is sent here, whereas MarketPriceApiImpl.getMarketDetail forwards
        // whatever the caller put in its map.
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getMarketDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getTransactions(Map<String, Object> params, BaseObserver<List<TransactionResponse>> observer) {
        RetrofitClient.getApiService().listRecentTransactions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getBuyPrices(Map<String, Object> params, BaseObserver<List<BuyPriceResponse>> observer) {
        // The bid and ask requests are independent, and nothing here combines them or orders their
        // responses.
        RetrofitClient.getApiService().listBidsByModel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getSellPrices(Map<String, Object> params, BaseObserver<List<SellPriceResponse>> observer) {
        RetrofitClient.getApiService().listAsksByModel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
