/*
 * Handles checkout and payment. It loads receiving addresses, the order price and a document URL;
 * starts buyer, balance, pay-token or Wx payment; reports a paid order; and confirms a lottery
 * order. Each method makes one model call and forwards the cast reply to a matching view method.
 * The payment calls override onFail and onError to run the base handling and then call
 * dismissLoading, so a failed payment ends the loading state; loadBuyerPaid also dismisses it on
 * success. onAttach must create the model before any call, and onDestroy clears the view and the
 * model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.OrderPaymentApi2;
import com.norbetra.shopping.api.impl.OrderApiImpl2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPaidResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.OrderPayContract;
import com.norbetra.shopping.view.OrderPaymentView2;

import java.util.List;
import java.util.Map;

/**
 * 订单支付的P层，包含订单结算，订单支付
 */
public class OrderPayPresenter implements OrderPayContract {
    private OrderPaymentView2 view;
    private OrderPaymentApi2 model;

    public OrderPayPresenter(OrderPaymentView2 view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new OrderApiImpl2();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void loadReceivingInfo() {
        // The list of ReceivingInfoResponse is forwarded unchanged, and an empty list reaches the
        // view as is.
        model.getReceivingInfos(new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((List<ReceivingInfoResponse>) o);
            }

            public void handleResult(List<ReceivingInfoResponse> receivingInfoResponses) {
                OrderPayPresenter.this.view.getReceivingInfoSuccess(receivingInfoResponses);
            }
        });
    }

    @Override
    public void loadOrderPrice(Map<String,Object> params) {
        // The price request has no onFail or onError override, so failures go only through
        // BaseObserver's own handling.
        model.getOrderPrice(params,new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((OrderPriceResponse) o);
            }

            public void handleResult(OrderPriceResponse orderPriceResponse) {
                OrderPayPresenter.this.view.getOrderPriceSuccess(orderPriceResponse);
            }
        });
    }

    @Override
    public void payByBuyer(Map<String, Object> params) {
        // On success the presenter does not call dismissLoading itself; only the fail and error
        // paths below do.
        model.getBuyerPay(params, new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BuyerPayResponse) o);
            }

            public void handleResult(BuyerPayResponse buyerPayResponse) {
                OrderPayPresenter.this.view.getBuyerPaySuccess(buyerPayResponse);
            }

            @Override
            public void onFail(String message,String type) {
                // super runs first, so the base failure handling finishes before the loading state
                // is dismissed.
                super.onFail(message,type);
                OrderPayPresenter.this.view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                OrderPayPresenter.this.view.dismissLoading();
            }
        });
    }

    /**
     * 购买者支付成功回调
     * @param params
     */
    @Override
    public void loadBuyerPaid(Map<String, Object> params) {
        // Reports that the buyer has paid. The BuyerPaidResponse is cast but not passed on; the
        // view gets getBuyerPaidSuccess and then dismissLoading.
        model.getBuyerPaid(params, new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BuyerPaidResponse) o);
            }

            public void handleResult(BuyerPaidResponse buyerPaidResponse) {
                OrderPayPresenter.this.view.getBuyerPaidSuccess();
                OrderPayPresenter.this.view.dismissLoading();
            }

            @Override
            public void onFail(String message,String type) {
                super.onFail(message,type);
                OrderPayPresenter.this.view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                OrderPayPresenter.this.view.dismissLoading();
            }
        });
    }

    @Override
    public void payByBalance(Map<String,Object> params) {
        // On success the BalancePayResponse goes to the view. As in payByBuyer, loading is
        // dismissed only on fail or error.
        model.getBalancePay(params, new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BalancePayResponse) o);
            }

            public void handleResult(BalancePayResponse balancePayResponse) {
                OrderPayPresenter.this.view.getBalancePaySuccess(balancePayResponse);
            }

            @Override
            public void onFail(String message,String type) {
                super.onFail(message,type);
                OrderPayPresenter.this.view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                OrderPayPresenter.this.view.dismissLoading();
            }
        });
    }

    @Override
    public void loadPayment(Map<String,Object> params) {
        // The reply is cast to String and passed to getPaymentSuccess as the pay token, so a
        // non-String reply would throw ClassCastException.
        model.getPayToken(params, new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String payToken) {
                OrderPayPresenter.this.view.getPaymentSuccess(payToken);
            }

            @Override
            public void onFail(String message,String type) {
                super.onFail(message,type);
                OrderPayPresenter.this.view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                OrderPayPresenter.this.view.dismissLoading();
            }
        });
    }

    @Override
    public void payByWx(Map<String, Object> params) {
        // Follows the same pattern for Wx payment: the WxPaymentResonse goes to the view on
        // success, and both failure and error end with dismissLoading.
        model.getWxPayment(params, new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((WxPaymentResonse) o);
            }

            public void handleResult(WxPaymentResonse wxPaymentResonse) {
                OrderPayPresenter.this.view.getWxPaymentSuccess(wxPaymentResonse);
            }

            @Override
            public void onFail(String message,String type) {
                super.onFail(message,type);
                OrderPayPresenter.this.view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                OrderPayPresenter.this.view.dismissLoading();
            }
        });
    }

    @Override
    public void lotteryOrder(Map<String, Object> params) {
        // The NullInfo result of confirmPayment is not read. Success calls getLotteryOrderSuccess
        // with a fixed empty string, and failures get only the base handling.
        model.confirmPayment(params, new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                OrderPayPresenter.this.view.getLotteryOrderSuccess("");
            }
        });
    }

    /**
     * 获取文档地址
     * @param params
     */
    @Override
    public void loadDocumentUrl(Map<String, Object> params) {
        // Unlike the other calls in this presenter, this observer is built with true rather than
        // false. The DocumentUrlResponse is forwarded as is.
        model.getDocumentUrl(params, new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((DocumentUrlResponse) o);
            }

            public void handleResult(DocumentUrlResponse response) {
                OrderPayPresenter.this.view.getDocumentUrlSuccess(response);
            }
        });
    }
}
