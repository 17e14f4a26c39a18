/*
 * Declares the same fourteen callbacks as OrderPayView in a different order, but as a separate
 * type, so an object implementing one does not satisfy the other.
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

public interface OrderPaymentView extends BaseView {


    void getReceivingInfoSuccess(List<ReceivingInfoResponse> bean);

    void getMarketGoodsSuccess(MarketResponse bean);

    void getPaymentSuccess(String bean);

    void getAddCollectSuccess();

    void getAddCollectError();

    void getDeleteCollectSuccess();

    void getDeleteCollectError();

    /**
     * Overloaded with the discount list form; the static argument type selects one, and a plain
     * null argument is ambiguous and does not compile.
     */
    void getOrderPriceSuccess(OrderPriceResponse bean);

    void getOrderPriceSuccess(List<DiscountResponse> bean);

    void getBalancePaySuccess(BalancePayResponse bean);

    void getWxPaymentSuccess(WxPaymentResonse bean);

    void getBuyerPaidSuccess();

    void getBuyerPaySuccess(BuyerPayResponse bean);

    void getDocumentUrlSuccess(DocumentUrlResponse bean);
}
