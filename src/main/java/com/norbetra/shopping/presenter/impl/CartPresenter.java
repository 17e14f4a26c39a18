/*
 * Runs the shopping cart screen: it loads the cart list, deletes items, changes quantities, and
 * adds or removes collected items. Each operation makes one model call and forwards the result to
 * a matching view callback. Every callback first checks that the view is still set, so replies
 * that arrive after onDestroy are dropped. The model is created in onAttach, which must come
 * before any request, and the two collect operations also report failure back to the view.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.ShoppingCartApi;
import com.norbetra.shopping.api.impl.CartApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.CartContract;
import com.norbetra.shopping.view.ShoppingCartView;

import java.util.List;
import java.util.Map;

/**
 * 购物车页面的P层，用于对购物车的基本操作
 */
public class CartPresenter implements CartContract {
    private ShoppingCartView view;
    private ShoppingCartApi model;

    public CartPresenter(ShoppingCartView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new CartApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void loadShoppingCart() {
        // The reply is cast to a list of ShoppingCartResponse and passed on unchanged, even when
        // the list is empty.
        model.getCartList(new BaseObserver(this.view, false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((List<ShoppingCartResponse>) o);
            }

            public void handleResult(List<ShoppingCartResponse> shoppingCartResponses) {
                if (CartPresenter.this.view != null) CartPresenter.this.view.getShoppingCartSuccess(shoppingCartResponses);
            }
        });
    }

    @Override
    public void deleteShoppingCart(Map<String, Object> params){
        model.removeFromCart(params, new BaseObserver(view ,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                if (CartPresenter.this.view != null) CartPresenter.this.view.getDeleteShoppingCartSuccess();
            }
        });
    }

    /**
     * position and count are not used to build the request. The callback captures them and echoes
     * them back to getUpdateShoppingCartSuccess once the call succeeds; for example, position 2
     * and count 3 are reported back as 2 and 3.
     */
    @Override
    public void updateShoppingCart(Map<String, Object> params,int position,int count){
        model.updateCart(params, new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                if (CartPresenter.this.view != null) CartPresenter.this.view.getUpdateShoppingCartSuccess(position,count);
            }
        });
    }

    @Override
    public void addCollect(Map<String, Object> params) {
        // addCollect sends its params through addToCart and reports getAddCollectSuccess on
        // success.
        model.addToCart(params, new BaseObserver(view,true) {
            @Override
            public void onSuccess(Object data) {
                handleResult((NullInfo) data);
            }

            public void handleResult(NullInfo nullInfo) {
                if (CartPresenter.this.view != null) CartPresenter.this.view.getAddCollectSuccess();
            }

            @Override
            public void onFail(String message,String type) {
                // The base failure handling runs first. After that, getAddCollectError is called
                // if the view is still set.
                super.onFail(message,type);
                if (CartPresenter.this.view != null) CartPresenter.this.view.getAddCollectError();
            }
        });
    }

    @Override
    public void deleteCollect(Map<String, Object> params) {
        // deleteCollect calls clearCart and follows the same pattern as addCollect. Success and
        // failure each have their own view callback, and the failure path keeps BaseObserver's
        // handling by calling super.
        model.clearCart(params, new BaseObserver(view,true) {
            @Override
            public void onSuccess(Object data) {
                handleResult((NullInfo) data);
            }

            public void handleResult(NullInfo nullInfo) {
                if (CartPresenter.this.view != null) CartPresenter.this.view.getDeleteCollectSuccess();
            }

            @Override
            public void onFail(String message,String type) {
                super.onFail(message,type);
                if (CartPresenter.this.view != null) CartPresenter.this.view.getDeleteCollectError();
            }
        });
    }
}
