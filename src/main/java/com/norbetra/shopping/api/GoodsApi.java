package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.GoodsDetailsResponse;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * 商品、购物车api接口
 */
public interface GoodsApi {

    /**
     * 获得购物车数据
     *
     * @param observer 回调观察者
     */
    void loadShoppingCart(BaseObserver<List<ShoppingCartResponse>> observer);

    /**
     * 商品信息
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void loadGoodsDetails(Map<String, Object> params, BaseObserver<GoodsDetailsResponse> observer);

    /**
     * 预估数据
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void loadStoreEstimates(Map<String, Object> params, BaseObserver<List<StoreEstimateResponse>> observer);

    /**
     * 加入购物车
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void addToCart(Map<String, Object> params, BaseObserver<NullInfo> observer);

    /**
     * 删除购物车
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void removeFromCart(Map<String, Object> params, BaseObserver<NullInfo> observer);

    /**
     * 修改购物车
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void updateCartItem(Map<String, Object> params, BaseObserver<NullInfo> observer);
}
