/*
 * Backs an order-list screen: getOrders loads orders for the map it is given, and each remaining
 * method sends one order or payment request through OrderListApi, passing the cast reply to an
 * OrderView callback. The model exists only from onAttach until onDestroy, which also clears the
 * view. getOrders takes its observer flag from the caller and the order operations pass true. The
 * payment-related calls pass false and override onFail and onError to call dismissLoading once the
 * base handling has run.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.api.OrderListApi;
import com.norbetra.shopping.api.impl.OrderApiImpl;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.OrderContract;
import com.norbetra.shopping.view.OrderView;

import java.util.List;
import java.util.Map;

public class OrderPresenter implements OrderContract {
    /**
     * Read by the observers when a reply arrives, not when they are created; onDestroy sets it to
     * null.
     */
    private OrderView view;
    /**
     * Created in onAttach; until then, and after onDestroy, any request method throws
     * NullPointerException on it.
     */
    private OrderListApi model;

    public OrderPresenter(OrderView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new OrderApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void getOrders(Map<String, Object> result, boolean isShowDialog) {
        // The flag is passed to BaseObserver unchanged, so the caller decides it for each load.
        model.getOrders(result, new BaseObserver(view, isShowDialog) {
            @Override
            public void onSuccess(Object o) {
                // Unchecked because of erasure: only the List type is verified here, and element
                // types are not checked until the view reads them.
                handleOrders((List<OrderResponse>) o);
            }

            public void handleOrders(List<OrderResponse> data) {
                view.getOrderSuccess(data);
            }
        });
    }

    @Override
    public void confirmOrder(Map<String, Object> result) {
        // From here to applyRefund each method passes the map through, casts the reply to
        // NullInfo, and reports only getOperationOrderSuccess, which carries no data and does not
        // name the operation.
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
        // With false here, loading is dismissed below only in onFail and onError; a success does
        // not call dismissLoading in this observer.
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
                // Calling super first keeps the base failure handling ahead of dismissLoading.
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
        // Same handling and callback as storePay; only the model call differs.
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
        // The BalancePayResponse goes whole to getBalancePaySuccess; failures dismiss loading as
        // the store payments do.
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
        // On success this observer calls only getStorePaidSuccess; dismissLoading runs here only
        // on failure or error, whereas storePaidCheck's success path also calls it.
        model.urgeShipment(result, new BaseObserver(view,false) {
            @Override
            public void onSuccess(Object o) {
                handleStorePaid((NullInfo) o);
            }

            public void handleStorePaid(NullInfo info) {
                view.getStorePaidSuccess();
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
        model.remindOrder(result, new BaseObserver(view,false) {
            @Override
            public void onSuccess(Object o) {
                handleStorePaid((NullInfo) o);
            }

            public void handleStorePaid(NullInfo info) {
                view.getStorePaidSuccess();
                // Called after the view callback, so getStorePaidSuccess runs before loading is
                // dismissed.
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
        // A null reply passes the String cast and reaches getPaymentSuccess as null; a non-String
        // throws ClassCastException inside onSuccess.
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
        // The WxPaymentResonse goes whole to getWxPaymentSuccess; only failure and error dismiss
        // loading in this observer.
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
}
