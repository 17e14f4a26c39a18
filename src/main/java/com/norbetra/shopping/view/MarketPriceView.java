/*
 * Price screen callbacks: a market response, sell and buy price lists and a transaction list. The
 * list callbacks share signatures with MarketDetailView, but the market response arrives here
 * through getMarketSuccess rather than getMarketGoodsSuccess.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;

import java.util.List;

public interface MarketPriceView extends BaseView {
    void getMarketSuccess(MarketResponse bean);

    void getPriceSellSuccess(List<SellPriceResponse> bean);

    void getPriceBuySuccess(List<BuyPriceResponse> bean);

    void getTransactionSuccess(List<TransactionResponse> bean);
}
