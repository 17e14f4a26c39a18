/*
 * Declares fourteen void calls for buying a market item. They cover loading the goods, collecting
 * it, receiving info, price and discounts, then paying by buyer, balance, payment URL or WeChat,
 * with a retry and a repeat confirmation of the buyer payment, and the document URL. All but
 * loadReceivingInfo take a request map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of OrderPaymentPresenterImpl: the calls its screens make.
 */
public interface OrderBuyPresenter extends BasePresenter {
    void loadMarketGoods(Map<String, Object> params);

    void addCollect(Map<String, Object> params);

    void deleteCollect(Map<String, Object> params);

    void loadReceivingInfo();

    void loadOrderPrice(Map<String, Object> params);

    void loadDiscounts(Map<String, Object> params);

    void loadBuyerPay(Map<String, Object> params);

    void loadBuyerPayRetry(Map<String, Object> params);

    void confirmBuyerPaid(Map<String, Object> params);

    void confirmBuyerPaidAgain(Map<String, Object> params);

    void balancePay(Map<String, Object> params);

    void getPaymentUrl(Map<String, Object> params);

    void wxPay(Map<String, Object> params);

    void loadDocumentUrl(Map<String, Object> params);
}
