/*
 * Order list callbacks: the order list, a data-free operation signal and a String payment result.
 * It also carries store order, balance and Wx payment responses and a data-free store-paid signal.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;

import java.util.List;

public interface OrderView extends BaseView {
    void getOrderSuccess(List<OrderResponse> bean);

    void getOperationOrderSuccess();

    void getPaymentSuccess(String bean);

    void getStoreOrderSuccess(StorePayResponse bean);

    void getStorePaidSuccess();

    void getBalancePaySuccess(BalancePayResponse bean);

    void getWxPaymentSuccess(WxPaymentResonse bean);
}
