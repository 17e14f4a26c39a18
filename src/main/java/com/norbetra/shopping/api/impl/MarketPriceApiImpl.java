/*
 * Exposes market detail, trade history, store items, bid and ask prices, related goods and follow
 * toggles as thin forwards to the shared Retrofit service. Every method takes a params map built
 * by the caller, adds nothing to it, and subscribes the service call on the IO scheduler with
 * delivery to the observer on the main thread. Any user or item ids must therefore already be in
 * the map. MarketTradeApiImpl uses several of the same service calls, so a change to their
 * parameters affects both classes. The class keeps no state.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.MarketApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.CorrelationGoodsResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.StoreItemResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 通用的市场相关统一接口实现
 */
public class MarketPriceApiImpl implements MarketApi {

    @Override
    public void getMarketDetail(Map<String, Object> params, BaseObserver<MarketResponse> observer) {
        // MarketTradeApiImpl.getMarket reaches this same service call but sends only the stored
        // user id, so the two detail lookups can differ in the fields they send.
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
    public void getStoreItems(Map<String, Object> params, BaseObserver<List<StoreItemResponse>> observer) {
        RetrofitClient.getApiService().listRelatedStoreItems(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getBuyPrices(Map<String, Object> params, BaseObserver<List<BuyPriceResponse>> observer) {
        // Bids and asks come from two separate service calls, so a screen showing both makes two
        // independent requests whose results may arrive in either order.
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

    @Override
    public void getCorrelationGoods(Map<String, Object> params, BaseObserver<List<CorrelationGoodsResponse>> observer) {
        RetrofitClient.getApiService().listRelatedItems(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void followMarket(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        // followMarket and unfollowMarket each send one request, and nothing here tracks the
        // current follow state. A caller that toggles quickly must not assume the responses arrive
        // in the order it sent them.
        RetrofitClient.getApiService().addItemCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void unfollowMarket(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteItemCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
