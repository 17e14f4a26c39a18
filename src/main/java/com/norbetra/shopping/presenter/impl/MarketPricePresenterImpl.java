/*
 * Loads market data for a price screen: the overall market, transaction records, and the buy and
 * sell price lists. Each comes from one call on the market trade API, and its result goes to its
 * own view callback. All four pass false to BaseObserver, the slot other presenters fill with a
 * showDialog argument. onAttach creates the model and must come before any load; onDestroy clears
 * both view and model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.MarketTradeApi;
import com.norbetra.shopping.api.impl.MarketTradeApiImpl;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.MarketPresenter;
import com.norbetra.shopping.view.MarketPriceView;

import java.util.List;
import java.util.Map;

/**
 * 市场成交与报价 Presenter实现类 view->P->M M->P->view
 */
public class MarketPricePresenterImpl implements MarketPresenter {
    private MarketPriceView view;
    /**
     * Null until onAttach runs and null again after onDestroy.
     */
    private MarketTradeApi model;

    public MarketPricePresenterImpl(MarketPriceView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new MarketTradeApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadMarket() {
        // The only request in this class without parameters; the market is fetched as a single
        // object.
        model.getMarket(new BaseObserver<MarketResponse>(view, false) {
            @Override
            public void onSuccess(MarketResponse marketResponse) {
                view.getMarketSuccess(marketResponse);
            }
        });
    }

    @Override
    public void loadTransactions(Map<String, Object> params) {
        model.getTransactions(params, new BaseObserver<List<TransactionResponse>>(view, false) {
            @Override
            public void onSuccess(List<TransactionResponse> transactionResponseList) {
                view.getTransactionSuccess(transactionResponseList);
            }
        });
    }

    @Override
    public void loadBuyPrices(Map<String, Object> params) {
        // Buy and sell prices come from separate requests with separate callbacks, so a screen
        // showing both receives them in whatever order the responses arrive.
        model.getBuyPrices(params, new BaseObserver<List<BuyPriceResponse>>(view, false) {
            @Override
            public void onSuccess(List<BuyPriceResponse> buyPriceResponseList) {
                view.getPriceBuySuccess(buyPriceResponseList);
            }
        });
    }

    @Override
    public void loadSellPrices(Map<String, Object> params) {
        model.getSellPrices(params, new BaseObserver<List<SellPriceResponse>>(view, false) {
            @Override
            public void onSuccess(List<SellPriceResponse> sellPriceResponseList) {
                view.getPriceSellSuccess(sellPriceResponseList);
            }
        });
    }
}
