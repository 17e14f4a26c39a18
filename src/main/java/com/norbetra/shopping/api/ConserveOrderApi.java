/*
 * Declares the conserve order flow: a service account read, order list and detail queries, cancel,
 * confirm and delete actions, and a payment group. The payment calls use the same response types
 * as PayApi (StorePayResponse, BalancePayResponse, a String pay token and WxPaymentResonse) under
 * conserve-prefixed names. Every method is void and delivers its result through a BaseObserver.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ConserveOrderDetailResponse;
import com.norbetra.shopping.bean.response.ConserveOrderResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface ConserveOrderApi {

    /**
     * Takes no parameter map, so the returned ServiceAccontResponse is not chosen by any caller
     * input.
     */
    void getServiceAccount(BaseObserver<ServiceAccontResponse> callback);

    /**
     * List entries are ConserveOrderResponse, a different type from the
     * ConserveOrderDetailResponse delivered by getConserveOrderDetail.
     */
    void getConserveOrders(Map<String, Object> params, BaseObserver<List<ConserveOrderResponse>> callback);

    void cancelConserveOrder(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void confirmConserveOrder(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void getConserveStorePay(Map<String, Object> params, BaseObserver<StorePayResponse> callback);

    void deleteConserveOrder(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void getConserveBalancePay(Map<String, Object> params, BaseObserver<BalancePayResponse> callback);

    /**
     * The pay token is delivered as a plain String, as in PayApi and OrderPaymentApi2.
     */
    void getConserveOrderPayToken(Map<String, Object> params, BaseObserver<String> callback);

    void getConserveWxPayment(Map<String, Object> params, BaseObserver<WxPaymentResonse> callback);

    void getConserveOrderDetail(Map<String, Object> params, BaseObserver<ConserveOrderDetailResponse> callback);
}
