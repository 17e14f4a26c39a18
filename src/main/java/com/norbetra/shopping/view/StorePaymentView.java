/*
 * Six callbacks for a store payment flow: store pay data, receiving info, payment outcomes, and a
 * paid signal carrying a user id.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;

import java.util.List;

public interface StorePaymentView extends BaseView {

    void getStorePaySuccess(StorePayResponse response);

    void getReceivingInfoSuccess(List<ReceivingInfoResponse> responseList);

    /**
     * These three share their signatures with the other payment views in this package.
     */
    void getPaymentSuccess(String message);

    void getWxPaymentSuccess(WxPaymentResonse wxPaymentResonse);

    void getBalancePaySuccess(BalancePayResponse balancePayResponse);

    void getStorePaidSuccess(String userId);
}
