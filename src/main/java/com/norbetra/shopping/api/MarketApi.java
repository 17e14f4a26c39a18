package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.CorrelationGoodsResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.StoreItemResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * Market detail, trading lists and following. Each list method takes a map whose keys are untyped
 * and must match what the implementation reads. followMarket and unfollowMarket deliver NullInfo
 * and return no updated market. The follow state shown to the user therefore has to be refreshed
 * with getMarketDetail after either call.
 */
public interface MarketApi {

    /**
     * 获取市场详情
     * @param map
     * @param observer
     */
    void getMarketDetail(Map<String, Object> map, BaseObserver<MarketResponse> observer);

    /**
     * 获取交易列表
     * @param map
     * @param observer
     */
    void getTransactions(Map<String, Object> map, BaseObserver<List<TransactionResponse>> observer);

    /**
     * 获取市场商品
     * @param map
     * @param observer
     */
    void getStoreItems(Map<String, Object> map, BaseObserver<List<StoreItemResponse>> observer);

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

    /**
     * 获取相关商品
     * @param map
     * @param observer
     */
    void getCorrelationGoods(Map<String, Object> map, BaseObserver<List<CorrelationGoodsResponse>> observer);

    /**
     * 市场关注
     * @param map
     * @param observer
     */
    void followMarket(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 市场取消关注
     * @param map
     * @param observer
     */
    void unfollowMarket(Map<String, Object> map, BaseObserver<NullInfo> observer);
}
