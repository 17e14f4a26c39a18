package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of MarketPricePresenterImpl: the calls its screens make.
 */
public interface MarketPresenter extends BasePresenter {
    void loadMarket();

    void loadTransactions(Map<String, Object> params);

    void loadBuyPrices(Map<String, Object> params);

    void loadSellPrices(Map<String, Object> params);
}
