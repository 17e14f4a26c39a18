/*
 * Loads market detail, store items, transactions, buy and sell prices and related goods for a
 * MarketDetailView, and follows or unfollows the market. onAttach creates a MarketPriceApiImpl.
 * Each method passes its map to the same-named model call with a BaseObserver that forwards the
 * result to a view callback. The six reads pass false as the BaseObserver flag, while follow and
 * unfollow pass true and also override onFail. onDestroy nulls both fields.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.CorrelationGoodsResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.StoreItemResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.api.MarketApi;
import com.norbetra.shopping.api.impl.MarketPriceApiImpl;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.MarketGoodsPresenter;
import com.norbetra.shopping.view.MarketDetailView;

import java.util.List;
import java.util.Map;

public class MarketPresenterImpl implements MarketGoodsPresenter {
    private MarketDetailView view;
    private MarketApi model;

    /**
     * The view is fixed at construction, but model stays null until onAttach, so no request may
     * run before it.
     */
    public MarketPresenterImpl(MarketDetailView marketDetailView) {
        this.view = marketDetailView;
    }

    @Override
    public void onAttach(Context context) {
        model = new MarketPriceApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void getMarketDetail(Map<String, Object> params) {
        model.getMarketDetail(params, new BaseObserver<MarketResponse>(view, false) {
            @Override
            public void onSuccess(MarketResponse marketResponse) {
                view.getMarketGoodsSuccess(marketResponse);
            }
        });
    }

    @Override
    public void getStoreItems(Map<String, Object> params) {
        model.getStoreItems(params, new BaseObserver<List<StoreItemResponse>>(view, false) {
            @Override
            public void onSuccess(List<StoreItemResponse> storeItemResponses) {
                view.getStoreItemSuccess(storeItemResponses);
            }
        });
    }

    @Override
    public void getTransactions(Map<String, Object> params) {
        model.getTransactions(params, new BaseObserver<List<TransactionResponse>>(view, false) {
            @Override
            public void onSuccess(List<TransactionResponse> transactionResponses) {
                view.getTransactionSuccess(transactionResponses);
            }
        });
    }

    /**
     * Buy prices go to getPriceBuySuccess and sell prices to getPriceSellSuccess, so the two lists
     * arrive through separate callbacks and are never merged here.
     */
    @Override
    public void getBuyPrices(Map<String, Object> params) {
        model.getBuyPrices(params, new BaseObserver<List<BuyPriceResponse>>(view, false) {
            @Override
            public void onSuccess(List<BuyPriceResponse> buyPriceResponses) {
                view.getPriceBuySuccess(buyPriceResponses);
            }
        });
    }

    @Override
    public void getSellPrices(Map<String, Object> params) {
        model.getSellPrices(params, new BaseObserver<List<SellPriceResponse>>(view, false) {
            @Override
            public void onSuccess(List<SellPriceResponse> sellPriceResponses) {
                view.getPriceSellSuccess(sellPriceResponses);
            }
        });
    }

    /**
     * Related goods reach the view through getRelatedSuccess, whose name differs from the
     * getCorrelationGoods request.
     */
    @Override
    public void getCorrelationGoods(Map<String, Object> params) {
        model.getCorrelationGoods(params, new BaseObserver<List<CorrelationGoodsResponse>>(view, false) {
            @Override
            public void onSuccess(List<CorrelationGoodsResponse> goodsResponses) {
                view.getRelatedSuccess(goodsResponses);
            }
        });
    }

    /**
     * Follow success is reported as getAddCollectSuccess and failure as getAddCollectError, so the
     * view hears about both outcomes.
     */
    @Override
    public void followMarket(Map<String, Object> params) {
        model.followMarket(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getAddCollectSuccess();
            }

            @Override
            public void onFail(String status, String message) {
                // super.onFail runs first, so the base observer's own failure handling still
                // happens before the view-specific error callback. Dropping this call would skip
                // that handling.
                super.onFail(status, message);
                view.getAddCollectError();
            }
        });
    }

    /**
     * Mirrors followMarket, reporting through getDeleteCollectSuccess and getDeleteCollectError.
     */
    @Override
    public void unfollowMarket(Map<String, Object> params) {
        model.unfollowMarket(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getDeleteCollectSuccess();
            }

            @Override
            public void onFail(String status, String message) {
                // Same ordering as in followMarket: base handling first, then
                // getDeleteCollectError.
                super.onFail(status, message);
                view.getDeleteCollectError();
            }
        });
    }
}
