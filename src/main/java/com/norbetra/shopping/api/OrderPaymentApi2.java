/*
 * Declares the order checkout calls: a price query, a parameterless receiving-info read, buyer pay
 * and paid queries, balance and token payment requests, a confirmation and a document URL lookup.
 * Results arrive only through BaseObserver callbacks, and confirmPayment reports only NullInfo.
 * The response types match the payment group in AuctionApi2, so handling code for them can be
 * shared.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPaidResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface OrderPaymentApi2 {
    void getOrderPrice(Map<String, Object> params, BaseObserver<OrderPriceResponse> callback);

    /**
     * No parameter map is accepted, so the receiving infos are not filtered by caller input.
     */
    void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> callback);

    void getBuyerPay(Map<String, Object> params, BaseObserver<BuyerPayResponse> callback);

    void getBuyerPaid(Map<String, Object> params, BaseObserver<BuyerPaidResponse> callback);

    void getBalancePay(Map<String, Object> params, BaseObserver<BalancePayResponse> callback);

    /**
     * The token is delivered as a plain String with no wrapper type.
     */
    void getPayToken(Map<String, Object> params, BaseObserver<String> callback);

    void getWxPayment(Map<String, Object> params, BaseObserver<WxPaymentResonse> callback);

    void confirmPayment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void getDocumentUrl(Map<String, Object> params, BaseObserver<DocumentUrlResponse> callback);
}
