/*
 * Sends goods and cart requests through a GoodsApi repository and hands each typed result to a
 * GoodsDetailsView. Every public request method passes an anonymous BaseObserver. That observer
 * casts the untyped result to the expected response type and forwards it to one view callback.
 * onAttach must run before any request because it creates the repository. onDestroy drops both the
 * view and the repository, so requests need another onAttach afterwards. Only the add and remove
 * calls also report failures to the view.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.GoodsApi;
import com.norbetra.shopping.api.impl.CartRepositoryImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.GoodsDetailsResponse;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.SubmitPresenter;
import com.norbetra.shopping.view.GoodsDetailsView;

import java.util.List;
import java.util.Map;

/**
 * SubmitPresenter's generic method names map onto cart operations here: verify adds to the cart,
 * approve removes from it, reject updates an item and init loads the cart.
 */
public class GoodsPresenterImpl implements SubmitPresenter {

    /**
     * Set in the constructor and cleared by onDestroy. Each observer is constructed with the value
     * held at request time, but the success and failure bodies read this field again when the
     * result arrives.
     */
    private GoodsDetailsView view;
    /**
     * Null until onAttach creates a CartRepositoryImpl, so every request method depends on
     * onAttach having run first.
     */
    private GoodsApi model;

    public GoodsPresenterImpl(GoodsDetailsView view) {
        this.view = view;
    }


    @Override
    public void onAttach(Context context) {
        // The Context argument is not used; each attach builds a fresh repository that replaces
        // any previous one.
        model = new CartRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void submit(Map<String, Object> params, boolean isShowLoadingDialog) {
        // The caller's isShowLoadingDialog flag goes straight to BaseObserver, while every other
        // method in this class hard-codes that argument.
        model.loadGoodsDetails(params, new BaseObserver(view, isShowLoadingDialog) {
            @Override
            public void onSuccess(Object bean) {
                // The cast throws ClassCastException if the repository delivers anything other
                // than a GoodsDetailsResponse.
                onGoodsDetailsSuccess((GoodsDetailsResponse) bean);
            }

            public void onGoodsDetailsSuccess(GoodsDetailsResponse bean) {
                view.getGoodsDetailsSuccess(bean);
            }
        });
    }

    @Override
    public void submit(Map<String, Object> params) {
        // Store estimates are reported through getGoodsCommentSuccess, and the observer flag is
        // fixed to false for this call.
        model.loadStoreEstimates(params, new BaseObserver(view, false) {
            @Override
            public void onSuccess(Object bean) {
                // Generic types are erased, so this cast checks only that the result is a List; a
                // wrong element type surfaces later, when the view reads an element.
                onStoreEstimatesSuccess((List<StoreEstimateResponse>) bean);
            }

            public void onStoreEstimatesSuccess(List<StoreEstimateResponse> bean) {
                view.getGoodsCommentSuccess(bean);
            }
        });
    }

    @Override
    public void verify(Map<String, Object> params) {
        // Fixed to true here, as for removal and item updates, while the two list loads pass
        // false.
        model.addToCart(params, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object bean) {
                // The NullInfo body is ignored; only the fact of success reaches the view.
                onAddToCartSuccess((NullInfo) bean);
            }

            public void onAddToCartSuccess(NullInfo bean) {
                view.getAddCollectSuccess();
            }

            @Override
            public void onFail(String errorMsg, String tag) {
                // super.onFail runs first so the base observer's own failure handling is kept,
                // then the view gets its specific error callback.
                super.onFail(errorMsg, tag);
                view.getAddCollectError();
            }
        });
    }

    @Override
    public void approve(Map<String, Object> params) {
        model.removeFromCart(params, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object bean) {
                onRemoveFromCartSuccess((NullInfo) bean);
            }

            public void onRemoveFromCartSuccess(NullInfo bean) {
                view.getDeleteCollectSuccess();
            }

            @Override
            public void onFail(String errorMsg, String tag) {
                super.onFail(errorMsg, tag);
                view.getDeleteCollectError();
            }
        });
    }


    @Override
    public void init() {
        // loadShoppingCart takes only the observer, so init has no parameters to forward.
        model.loadShoppingCart(new BaseObserver(view, false) {
            @Override
            public void onSuccess(Object bean) {
                onShoppingCartSuccess((List<ShoppingCartResponse>) bean);
            }

            public void onShoppingCartSuccess(List<ShoppingCartResponse> response) {
                view.getShoppingCartSuccess(response);
            }
        });
    }

    @Override
    public void reject(Map<String, Object> params) {
        // There is no onFail override, so a failed update gets only the base observer's handling
        // and no view-specific error callback.
        model.updateCartItem(params, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object bean) {
                onUpdateCartItemSuccess((NullInfo) bean);
            }

            public void onUpdateCartItemSuccess(NullInfo bean) {
                view.getShoppingCartAddSuccess();
            }
        });
    }
}
