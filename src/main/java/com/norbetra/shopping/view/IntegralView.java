/*
 * Groups eight callbacks: an integral summary and detail list, a receiving info list, and balance,
 * Wx and point-buy payment responses. It adds a data-free point-paid signal and a payment result
 * passed as a String. Only getPointPaidSuccess carries no data.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.IntegralDetailResponse;
import com.norbetra.shopping.bean.response.IntegralResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;

import java.util.List;

public interface IntegralView extends BaseView {
    void getIntegralSuccess(IntegralResponse bean);

    void getReceivingInfoSuccess(List<ReceivingInfoResponse> bean);

    void getIntegralDetailSuccess(List<IntegralDetailResponse> bean);

    void getBalancePaySuccess(BalancePayResponse bean);

    void getWxPaymentSuccess(WxPaymentResonse bean);

    void getPointBuySuccess(StorePayResponse bean);

    void getPointPaidSuccess();

    void getPaymentSuccess(String bean);
}
