/*
 * Declares a payment flow: a parameterless receiving-info read, store pay, balance pay, a String
 * pay token, a payment request typed WxPaymentResonse, and a confirmation. The receiving-info read
 * shares ReceivingInfoResponse with OrderPaymentApi2 and ServiceApi, and confirmPay reports only
 * through NullInfo.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface PayApi {
    void getPayReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> callback);

    /**
     * StorePayResponse is also the result type of ConserveOrderApi.getConserveStorePay.
     */
    void getStorePay(Map<String, Object> params, BaseObserver<StorePayResponse> callback);

    void getBalancePay(Map<String, Object> params, BaseObserver<BalancePayResponse> callback);

    void getPayToken(Map<String, Object> params, BaseObserver<String> callback);

    void getWxPayment(Map<String, Object> params, BaseObserver<WxPaymentResonse> callback);

    void confirmPay(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
