/*
 * Declares six void calls. The two loads take only a dialog flag, while confirming, cancelling,
 * deleting and receiving an order take request maps.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of OrderDealPresenter: the calls its screens make.
 */
public interface OrderDealContract extends BasePresenter {
    void loadOrderDeals(boolean isShowDialog);

    void loadOrderDealHistory(boolean isShowDialog);

    void confirmOrder(Map<String, Object> result);

    void cancelOrder(Map<String, Object> result);

    void deleteOrder(Map<String, Object> result);

    void receiveOrder(Map<String, Object> result);
}
