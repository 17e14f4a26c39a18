/*
 * Runs an order payment flow. It loads market goods, receiving info, the order price and
 * discounts; it cancels or deletes orders; and it takes payment through buyer-pay info, balance, a
 * payment string or WeChat, followed by a paid confirmation. Each method makes one OrderPaymentApi
 * call and routes the response into OrderPayView. The payment-stage requests pass false to
 * BaseObserver and call view.dismissLoading on fail or error after the base handler, so the view's
 * loading state is closed here on those paths. onAttach must run before any request; onDestroy
 * clears view and model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.OrderPaymentApi;
import com.norbetra.shopping.api.impl.PaymentRepositoryImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPaidResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.OrderBuyPresenter;
import com.norbetra.shopping.view.OrderPayView;

import java.util.List;
import java.util.Map;

/**
 * 订单支付 Presenter实现类 view->P->M M->P->view
 */
public class OrderPaymentPresenterImpl implements OrderBuyPresenter {
    private OrderPayView view;
    /**
     * Set in onAttach to a PaymentRepositoryImpl and cleared in onDestroy.
     */
    private OrderPaymentApi model;

    public OrderPaymentPresenterImpl(OrderPayView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new PaymentRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadMarketGoods(Map<String, Object> params) {
        model.getMarket(params, new BaseObserver<MarketResponse>(view, false) {
            @Override
            public void onSuccess(MarketResponse marketResponse) {
                view.getMarketGoodsSuccess(marketResponse);
            }
        });
    }

    @Override
    public void addCollect(Map<String, Object> params) {
        // Sends params through cancelOrder; success goes to getAddCollectSuccess, and a failure
        // reported through onFail goes to getAddCollectError.
        model.cancelOrder(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getAddCollectSuccess();
            }

            @Override
            public void onFail(String errCode, String msg) {
                // super.onFail runs first so the base observer handles the code and message before
                // the view's error callback runs.
                super.onFail(errCode, msg);
                // Only onFail is overridden, so a throwable delivered to onError reaches the base
                // handling but not getAddCollectError.
                view.getAddCollectError();
            }
        });
    }

    @Override
    public void deleteCollect(Map<String, Object> params) {
        // Follows the same pattern as addCollect over deleteOrder: success and onFail each get
        // their own view callback, while onError does not.
        model.deleteOrder(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getDeleteCollectSuccess();
            }

            @Override
            public void onFail(String errCode, String msg) {
                super.onFail(errCode, msg);
                view.getDeleteCollectError();
            }
        });
    }

    @Override
    public void loadReceivingInfo() {
        // The only load in this class with no parameters; it fetches the list of receiving entries
        // with the flag set to true.
        model.getReceivingInfos(new BaseObserver<List<ReceivingInfoResponse>>(view, true) {
            @Override
            public void onSuccess(List<ReceivingInfoResponse> receivingInfoResponseList) {
                view.getReceivingInfoSuccess(receivingInfoResponseList);
            }
        });
    }

    @Override
    public void loadOrderPrice(Map<String, Object> params) {
        model.getOrderPrice(params, new BaseObserver<OrderPriceResponse>(view, false) {
            @Override
            public void onSuccess(OrderPriceResponse orderPriceResponse) {
                view.getOrderPriceSuccess(orderPriceResponse);
            }
        });
    }

    @Override
    public void loadDiscounts(Map<String, Object> params) {
        model.getDiscounts(params, new BaseObserver<List<DiscountResponse>>(view, false) {
            @Override
            public void onSuccess(List<DiscountResponse> discountResponseList) {
                // The discount list goes to getOrderPriceSuccess, the same callback name used for
                // the price result, so OrderPayView needs a version of it that accepts this list.
                view.getOrderPriceSuccess(discountResponseList);
            }
        });
    }

    @Override
    public void loadBuyerPay(Map<String, Object> params) {
        // From here down to wxPay, every request passes false and dismisses loading on both onFail
        // and onError, after calling super so the base observer still reacts first.
        model.getBuyerPayInfo(params, new BaseObserver<BuyerPayResponse>(view, false) {
            @Override
            public void onSuccess(BuyerPayResponse buyerPayResponse) {
                // The success path here does not call dismissLoading.
                view.getBuyerPaySuccess(buyerPayResponse);
            }

            @Override
            public void onFail(String errCode, String msg) {
                super.onFail(errCode, msg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void loadBuyerPayRetry(Map<String, Object> params) {
        // Has the same shape as loadBuyerPay but goes through submitBuyerPay, and it reports to
        // the same getBuyerPaySuccess callback, so the view handles both results through one
        // method.
        model.submitBuyerPay(params, new BaseObserver<BuyerPayResponse>(view, false) {
            @Override
            public void onSuccess(BuyerPayResponse buyerPayResponse) {
                view.getBuyerPaySuccess(buyerPayResponse);
            }

            @Override
            public void onFail(String errCode, String msg) {
                super.onFail(errCode, msg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void confirmBuyerPaid(Map<String, Object> params) {
        // Unlike the other payment calls, success here also calls dismissLoading, so confirming
        // payment closes the loading state on success, fail and error alike.
        model.getBuyerPaidInfo(params, new BaseObserver<BuyerPaidResponse>(view, false) {
            @Override
            public void onSuccess(BuyerPaidResponse buyerPaidResponse) {
                // getBuyerPaidSuccess takes no arguments, so the view only learns that the
                // confirmation succeeded.
                view.getBuyerPaidSuccess();
                view.dismissLoading();
            }

            @Override
            public void onFail(String errCode, String msg) {
                super.onFail(errCode, msg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void confirmBuyerPaidAgain(Map<String, Object> params) {
        // Mirrors confirmBuyerPaid over submitBuyerPaid, with the same callbacks.
        model.submitBuyerPaid(params, new BaseObserver<BuyerPaidResponse>(view, false) {
            @Override
            public void onSuccess(BuyerPaidResponse buyerPaidResponse) {
                view.getBuyerPaidSuccess();
                view.dismissLoading();
            }

            @Override
            public void onFail(String errCode, String msg) {
                super.onFail(errCode, msg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void balancePay(Map<String, Object> params) {
        // Balance payment hands the BalancePayResponse to the view; the failure and error paths
        // only dismiss loading and have no dedicated error callback.
        model.payByBalance(params, new BaseObserver<BalancePayResponse>(view, false) {
            @Override
            public void onSuccess(BalancePayResponse balancePayResponse) {
                view.getBalancePaySuccess(balancePayResponse);
            }

            @Override
            public void onFail(String errCode, String msg) {
                super.onFail(errCode, msg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void getPaymentUrl(Map<String, Object> params) {
        // The result is a raw String from getPaymentString, forwarded unchanged to
        // getPaymentSuccess.
        model.getPaymentString(params, new BaseObserver<String>(view, false) {
            @Override
            public void onSuccess(String s) {
                view.getPaymentSuccess(s);
            }

            @Override
            public void onFail(String errCode, String msg) {
                super.onFail(errCode, msg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void wxPay(Map<String, Object> params) {
        // Forwards the WeChat payment response object to the view unchanged.
        model.payByWechat(params, new BaseObserver<WxPaymentResonse>(view, false) {
            @Override
            public void onSuccess(WxPaymentResonse wxPaymentResonse) {
                view.getWxPaymentSuccess(wxPaymentResonse);
            }

            @Override
            public void onFail(String errCode, String msg) {
                super.onFail(errCode, msg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void loadDocumentUrl(Map<String, Object> params) {
        // The flag is true here, and no fail or error override is added, so only the base observer
        // reacts to failure.
        model.getDocumentUrl(params, new BaseObserver<DocumentUrlResponse>(view, true) {
            @Override
            public void onSuccess(DocumentUrlResponse responseBody) {
                view.getDocumentUrlSuccess(responseBody);
            }
        });
    }
}
