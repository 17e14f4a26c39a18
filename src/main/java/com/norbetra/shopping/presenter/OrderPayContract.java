/*
 * Declares nine void calls for paying an order, running from receiving info and price through
 * buyer, balance and WeChat payment to a lottery order and the document URL. All but
 * loadReceivingInfo take a request map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of OrderPayPresenter: the calls its screens make.
 */
public interface OrderPayContract extends BasePresenter {
    void loadReceivingInfo();

    void loadOrderPrice(Map<String,Object> params);

    void payByBuyer(Map<String, Object> params);

    void loadBuyerPaid(Map<String, Object> params);

    void payByBalance(Map<String,Object> params);

    void loadPayment(Map<String,Object> params);

    void payByWx(Map<String, Object> params);

    void lotteryOrder(Map<String, Object> params);

    void loadDocumentUrl(Map<String, Object> params);
}
