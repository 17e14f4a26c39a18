/*
 * Drives an order-detail and payment screen: each public method forwards a parameter map, or
 * nothing, to one OrderDetailApi call and routes the cast reply to a matching OrderDetailView
 * callback. The model exists only between onAttach and onDestroy, which also clears the view, so
 * requests must fall between the two. Detail loads, order operations and the service-account
 * lookup build BaseObserver with true. The payment calls pass false and override onFail and
 * onError to call view.dismissLoading after the base handling; storePaid and storePaidCheck also
 * dismiss it on success.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderDetailsResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.api.OrderDetailApi;
import com.norbetra.shopping.model.impl.OrderDetailRepositoryImpl;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.OrderPaymentContract;
import com.norbetra.shopping.view.OrderDetailView;

import java.util.Map;

public class OrderPaymentPresenter implements OrderPaymentContract {
    /**
     * The anonymous observers read this field when a reply arrives, so they see whatever it holds
     * at that moment, including null after onDestroy.
     */
    private OrderDetailView view;
    /**
     * Assigned in onAttach and cleared in onDestroy; every request method dereferences it
     * directly.
     */
    private OrderDetailApi model;

    public OrderPaymentPresenter(OrderDetailView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new OrderDetailRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void getOrderDetails(Map<String, Object> result) {
        // The reply is cast to OrderDetailsResponse inside onSuccess; any other runtime type
        // throws ClassCastException there, before the view is called.
        model.getOrderDetails(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOrderDetails((OrderDetailsResponse) o);
            }

            public void handleOrderDetails(OrderDetailsResponse response) {
                view.getOrderDetailsSuccess(response);
            }
        });
    }

    @Override
    public void confirmOrder(Map<String, Object> result) {
        // This method and the ones down to applyRefund share one pattern: pass the map through,
        // cast the reply to NullInfo, and report only getOperationOrderSuccess. That callback does
        // not say which operation finished.
        model.cancelOrder(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperationOrderSuccess();
            }
        });
    }

    @Override
    public void cancelOrder(Map<String, Object> result) {
        model.payOrder(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperationOrderSuccess();
            }
        });
    }

    @Override
    public void deleteOrder(Map<String, Object> result) {
        model.confirmReceipt(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperationOrderSuccess();
            }
        });
    }

    @Override
    public void receiveOrder(Map<String, Object> result) {
        model.applyRefund(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperationOrderSuccess();
            }
        });
    }

    @Override
    public void refundOrder(Map<String, Object> result) {
        model.cancelRefund(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperationOrderSuccess();
            }
        });
    }

    @Override
    public void evaluateOrder(Map<String, Object> result) {
        model.deleteOrder(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperationOrderSuccess();
            }
        });
    }

    @Override
    public void applyRefund(Map<String, Object> result) {
        model.evaluateOrder(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperationOrderSuccess();
            }
        });
    }

    @Override
    public void storePay(Map<String, Object> result) {
        // false is passed here and in the other payment calls. onFail and onError below call
        // dismissLoading, while a successful store payment does not call it in this observer.
        model.payByStore(result, new BaseObserver(view,false) {
            @Override
            public void onSuccess(Object o) {
                handleStorePay((StorePayResponse) o);
            }

            public void handleStorePay(StorePayResponse response) {
                view.getStoreOrderSuccess(response);
            }

            @Override
            public void onFail(String resultCode, String resultMsg) {
                // super runs first, so the base failure handling finishes before dismissLoading is
                // called.
                super.onFail(resultCode, resultMsg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void storePayNow(Map<String, Object> result) {
        // Same observer shape and the same getStoreOrderSuccess callback as storePay; only the
        // model call differs.
        model.confirmStorePay(result, new BaseObserver(view,false) {
            @Override
            public void onSuccess(Object o) {
                handleStorePay((StorePayResponse) o);
            }

            public void handleStorePay(StorePayResponse response) {
                view.getStoreOrderSuccess(response);
            }

            @Override
            public void onFail(String resultCode, String resultMsg) {
                super.onFail(resultCode, resultMsg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void balancePay(Map<String, Object> result) {
        // The BalancePayResponse goes whole to getBalancePaySuccess; failure and error dismiss
        // loading as the store payments do.
        model.payByBalance(result, new BaseObserver(view,false) {
            @Override
            public void onSuccess(Object o) {
                handleBalancePay((BalancePayResponse) o);
            }

            public void handleBalancePay(BalancePayResponse response) {
                view.getBalancePaySuccess(response);
            }

            @Override
            public void onFail(String resultCode, String resultMsg) {
                super.onFail(resultCode, resultMsg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void storePaid(Map<String, Object> result) {
        // Unlike the other payment calls, success here also calls dismissLoading, after
        // getStorePaidSuccess, so success, failure and error all end with it.
        model.urgeShipment(result, new BaseObserver(view,false) {
            @Override
            public void onSuccess(Object o) {
                handleStorePaid((NullInfo) o);
            }

            public void handleStorePaid(NullInfo info) {
                view.getStorePaidSuccess();
                view.dismissLoading();
            }

            @Override
            public void onFail(String resultCode, String resultMsg) {
                super.onFail(resultCode, resultMsg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void storePaidCheck(Map<String, Object> result) {
        // Same handler body as storePaid, so both report through getStorePaidSuccess with no
        // result data, and success dismisses loading.
        model.remindOrder(result, new BaseObserver(view,false) {
            @Override
            public void onSuccess(Object o) {
                handleStorePaid((NullInfo) o);
            }

            public void handleStorePaid(NullInfo info) {
                view.getStorePaidSuccess();
                view.dismissLoading();
            }

            @Override
            public void onFail(String resultCode, String resultMsg) {
                super.onFail(resultCode, resultMsg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void getPayment(Map<String, Object> result) {
        // The reply is cast to String and passed on as is. A null result passes the cast and
        // reaches getPaymentSuccess as null.
        model.getOrderString(result, new BaseObserver(view,false) {
            @Override
            public void onSuccess(Object o) {
                handlePayment((String) o);
            }

            public void handlePayment(String s) {
                view.getPaymentSuccess(s);
            }

            @Override
            public void onFail(String resultCode, String resultMsg) {
                super.onFail(resultCode, resultMsg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void getWxPayment(Map<String, Object> result) {
        // The WxPaymentResonse goes whole to getWxPaymentSuccess; as with getPayment, only failure
        // and error dismiss loading in this observer.
        model.payByWechat(result, new BaseObserver(view,false) {
            @Override
            public void onSuccess(Object o) {
                handleWxPayment((WxPaymentResonse) o);
            }

            public void handleWxPayment(WxPaymentResonse data) {
                view.getWxPaymentSuccess(data);
            }
            @Override
            public void onFail(String resultCode, String resultMsg) {
                super.onFail(resultCode, resultMsg);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void getServiceAccount() {
        // The only request here without a parameter map; it passes true like the order operations
        // and adds no failure overrides.
        model.getServiceAccount(new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleServiceAccount((ServiceAccontResponse) o);
            }

            public void handleServiceAccount(ServiceAccontResponse response) {
                view.getKefuAcoontSuccess(response);
            }
        });
    }
}
