/*
 * Declares read-only market trading queries for the market detail, executed transactions, and the
 * buy and sell price lists. Each call is asynchronous, returns void and hands its result to the
 * observer it receives.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * getMarket takes only an observer, while each of the three list queries also takes a String-keyed
 * map of request values and yields a list.
 */
public interface MarketTradeApi {

    /**
     * 获取市场详情
     * @param observer
     */
    void getMarket(BaseObserver<MarketResponse> observer);

    /**
     * 获取成交历史
     * @param map
     * @param observer
     */
    void getTransactions(Map<String, Object> map, BaseObserver<List<TransactionResponse>> observer);

    /**
     * 获取求购列表
     * @param map
     * @param observer
     */
    void getBuyPrices(Map<String, Object> map, BaseObserver<List<BuyPriceResponse>> observer);

    /**
     * 获取出售列表
     * @param map
     * @param observer
     */
    void getSellPrices(Map<String, Object> map, BaseObserver<List<SellPriceResponse>> observer);
}
