/*
 * Forwards goods-detail, review, collect and cart requests to the shared service from
 * RetrofitClient.getApiService(). Each call subscribes on the io scheduler and observes on the
 * Android main thread, so the BaseObserver callbacks may touch views. Every method returns at
 * once, and results arrive later through the caller's observer. When that observer has a view, it
 * registers the subscription under the view's key. The class holds no state, so instances are
 * interchangeable.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.GoodsApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.GoodsDetailsResponse;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CartRepositoryImpl implements GoodsApi {

    @Override
    public void loadGoodsDetails(Map<String, Object> map, BaseObserver<GoodsDetailsResponse> observer) {
        // Request parameters pass through untouched, so the keys and values are whatever the
        // caller put in the map.
        RetrofitClient.getApiService().getStoreItemDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void loadStoreEstimates(Map<String, Object> map, BaseObserver<List<StoreEstimateResponse>> observer) {
        RetrofitClient.getApiService().listStoreItemComments(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void addToCart(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Posts to the addStoreItemCollect endpoint, and removeFromCart below uses the matching
        // deleteStoreItemCollect.
        RetrofitClient.getApiService().addStoreItemCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void removeFromCart(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteStoreItemCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadShoppingCart(BaseObserver<List<ShoppingCartResponse>> observer) {
        Map<String, Object> map = new HashMap<>();
        // The user id is the stored "user_id" value. If none is stored, the request still goes out
        // carrying the default given here and does not fail locally.
        map.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().listCartItems(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void updateCartItem(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // Changing a cart item goes through the addCartItem endpoint with the caller's map, so
        // every field the server needs must already be in that map.
        RetrofitClient.getApiService().addCartItem(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
