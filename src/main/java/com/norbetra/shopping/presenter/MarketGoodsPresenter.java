/*
 * Declares eight void calls, each taking a request map. They fetch market detail, store items,
 * transactions, buy and sell prices and related goods, and follow or unfollow a market.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of MarketPresenterImpl: the calls its screens make.
 */
public interface MarketGoodsPresenter extends BasePresenter {
    void getMarketDetail(Map<String, Object> params);

    void getStoreItems(Map<String, Object> params);

    void getTransactions(Map<String, Object> params);

    void getBuyPrices(Map<String, Object> params);

    void getSellPrices(Map<String, Object> params);

    void getCorrelationGoods(Map<String, Object> params);

    void followMarket(Map<String, Object> params);

    void unfollowMarket(Map<String, Object> params);
}
