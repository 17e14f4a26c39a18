/*
 * Implements ShoppingCartApi with five ApiService calls, each subscribed on the RxJava IO
 * scheduler, with the result delivered to the BaseObserver on the Android main thread. getCartList
 * builds its own userID param, and the others forward the caller's map. addToCart and clearCart go
 * to the store item collect endpoints, while updateCart and removeFromCart go to the cart item
 * endpoints.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.ShoppingCartApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shopping cart calls for CartPresenter; addToCart and clearCart collect and uncollect a cart item.
 */
public class CartApiImpl implements ShoppingCartApi {
    @Override
    public void getCartList(BaseObserver<List<ShoppingCartResponse>> callback) {
        // A new map per call carries only userID, from XAUtil.getString with key user_id and
        // fallback argument "", so the list cannot be filtered or paged from here.
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().listCartItems(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void addToCart(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().addStoreItemCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void updateCart(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // Quantity or selection changes travel only in params; the NullInfo callback brings back
        // no updated cart, so the list must be fetched again to show it.
        RetrofitClient.getApiService().updateCartItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void removeFromCart(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().deleteCartItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void clearCart(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // What is removed is set by the caller's params for deleteStoreItemCollect, not by a loop
        // over the cart's items.
        RetrofitClient.getApiService().deleteStoreItemCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
