/*
 * Declares one asynchronous call that fetches the user's auctions, using a String-keyed map of
 * request values.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.MyAuctionResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * The method returns nothing, and the auction list reaches the caller through the observer.
 */
public interface AuctionApi {

    /**
     * 获取用户拍卖列表
     * @param map
     * @param observer
     */
    void getMyAuctions(Map<String, Object> map, BaseObserver<List<MyAuctionResponse>> observer);
}
