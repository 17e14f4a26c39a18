/*
 * Nine callbacks for an order payment flow: price and receiving info, payment outcomes, buyer
 * payment data, a document URL and a lottery order id.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;

import java.util.List;

public interface OrderPaymentView2 extends BaseView {

    void getOrderPriceSuccess(OrderPriceResponse response);

    void getReceivingInfoSuccess(List<ReceivingInfoResponse> responseList);

    /**
     * Same three payment signatures as in AuctionView, ConserveOrderView and StorePaymentView.
     */
    void getPaymentSuccess(String message);

    void getWxPaymentSuccess(WxPaymentResonse wxPaymentResonse);

    void getBalancePaySuccess(BalancePayResponse balancePayResponse);

    void getBuyerPaidSuccess();

    /**
     * BuyerPayResponse and DocumentUrlResponse also appear in the deposit and document callbacks
     * of AuctionView.
     */
    void getBuyerPaySuccess(BuyerPayResponse response);

    void getDocumentUrlSuccess(DocumentUrlResponse response);

    void getLotteryOrderSuccess(String referenceOrderId);
}
