/*
 * Callbacks for a market goods detail screen: the goods response, buy and sell price lists,
 * transactions, store items and related goods. Adding and removing a collect each have separate
 * success and error callbacks, so an implementer is told of both outcomes for those two calls and
 * must handle each.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.CorrelationGoodsResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.StoreItemResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;

import java.util.List;

public interface MarketDetailView extends BaseView {

    void getMarketGoodsSuccess(MarketResponse bean);

    void getPriceBuySuccess(List<BuyPriceResponse> bean);

    void getPriceSellSuccess(List<SellPriceResponse> bean);

    void getTransactionSuccess(List<TransactionResponse> bean);

    void getStoreItemSuccess(List<StoreItemResponse> bean);

    void getAddCollectSuccess();

    void getAddCollectError();

    void getDeleteCollectSuccess();

    void getDeleteCollectError();

    void getRelatedSuccess(List<CorrelationGoodsResponse> bean);
}
