/*
 * Order payment callbacks: collect add and remove outcomes, a receiving info list and market
 * goods, and order price, balance, Wx and buyer payment responses. It also carries a document URL,
 * a String payment result and a data-free buyer-paid signal.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;

import java.util.List;

public interface OrderPayView extends BaseView {

    void getAddCollectSuccess();

    void getAddCollectError();

    void getDeleteCollectSuccess();

    void getDeleteCollectError();

    void getReceivingInfoSuccess(List<ReceivingInfoResponse> bean);

    void getPaymentSuccess(String bean);

    void getMarketGoodsSuccess(MarketResponse bean);

    /**
     * Overloaded with the List<DiscountResponse> form below, and the argument's static type picks
     * the overload. A bare null argument does not compile, because it matches both.
     */
    void getOrderPriceSuccess(OrderPriceResponse bean);

    void getOrderPriceSuccess(List<DiscountResponse> bean);

    void getBalancePaySuccess(BalancePayResponse bean);

    void getWxPaymentSuccess(WxPaymentResonse bean);

    void getBuyerPaidSuccess();

    void getBuyerPaySuccess(BuyerPayResponse bean);

    void getDocumentUrlSuccess(DocumentUrlResponse bean);
}
