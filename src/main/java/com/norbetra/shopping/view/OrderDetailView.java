/*
 * Order detail callbacks. Apart from getOrderDetailsSuccess and getKefuAcoontSuccess, its methods
 * match OrderView's payment and operation callbacks in name and signature. The two interfaces are
 * still unrelated types, and neither extends the other.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderDetailsResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;

public interface OrderDetailView extends BaseView {
    void getOrderDetailsSuccess(OrderDetailsResponse bean);

    void getOperationOrderSuccess();

    void getPaymentSuccess(String bean);

    void getStoreOrderSuccess(StorePayResponse bean);

    void getStorePaidSuccess();

    void getBalancePaySuccess(BalancePayResponse bean);

    void getWxPaymentSuccess(WxPaymentResonse bean);

    void getKefuAcoontSuccess(ServiceAccontResponse bean);
}
