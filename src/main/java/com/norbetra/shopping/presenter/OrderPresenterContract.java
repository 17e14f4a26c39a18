/*
 * Declares fourteen void calls for buying market goods: loading them, adding or removing a
 * collect, receiving info, price and discounts, buyer payment with retry, confirmation and check,
 * balance, a payment request, WeChat and the document URL. All but loadReceivingInfo take a
 * request map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of OrderPresenter2: the calls its screens make.
 */
public interface OrderPresenterContract extends BasePresenter {
    void loadMarketGoods(Map<String, Object> map);

    void addCollect(Map<String, Object> map);

    void deleteCollect(Map<String, Object> map);

    void loadReceivingInfo();

    void loadOrderPrice(Map<String, Object> map);

    void loadDiscounts(Map<String, Object> map);

    void buyerPay(Map<String, Object> map);

    void buyerPayRetry(Map<String, Object> map);

    void confirmBuyerPaid(Map<String, Object> map);

    void checkBuyerPaid(Map<String, Object> map);

    void balancePay(Map<String, Object> map);

    void requestPayment(Map<String, Object> map);

    void wxPay(Map<String, Object> map);

    void loadDocumentUrl(Map<String, Object> map);
}
