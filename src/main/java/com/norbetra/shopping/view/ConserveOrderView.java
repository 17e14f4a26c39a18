/*
 * Nine callbacks for a service order screen covering order lists and details, payment results,
 * clinic order payment and an IM account lookup.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ConserveOrderDetailResponse;
import com.norbetra.shopping.bean.response.ConserveOrderResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;

import java.util.List;

/**
 * description ：服务订单接口
 */
public interface ConserveOrderView extends BaseView {

    void getConserveOrderSuccess(List<ConserveOrderResponse> responseList);

    void getOrderDetailSuccess(ConserveOrderDetailResponse response);

    /**
     * These three payment callbacks share exact signatures with those in AuctionView,
     * OrderPaymentView2 and StorePaymentView.
     */
    void getPaymentSuccess(String message);

    void getWxPaymentSuccess(WxPaymentResonse wxPaymentResonse);

    void getBalancePaySuccess(BalancePayResponse balancePayResponse);

    void setSuccess(String message);

    void setClinicOrderPaySuccess(StorePayResponse response);

    void setClinicOrderPaidSuccess();

    /**
     * Receives the userId alongside the account bean, so both values reach the implementer in the
     * same call.
     */
    void getImAcoontSuccess(ServiceAccontResponse response, String userId);
}
