/*
 * Drives the order list, order actions and payment steps for a ConserveOrderView through a
 * ConserveOrderApi. onAttach builds the OrderRepositoryImpl2 model and must come before any other
 * call, and onDestroy clears the model and the view. Each request method sends one model request
 * and passes the view the cast result, a fixed message or nothing. The three payment lookups
 * (payByWx, payByCoupon and checkPayment) pass false to BaseObserver and also call dismissLoading
 * on failure or error, after the base observer has handled it.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.ConserveOrderApi;
import com.norbetra.shopping.api.impl.OrderRepositoryImpl2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ConserveOrderDetailResponse;
import com.norbetra.shopping.bean.response.ConserveOrderResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.PaymentPresenter;
import com.norbetra.shopping.view.ConserveOrderView;

import java.util.List;
import java.util.Map;

public class ConserveOrderPresenter implements PaymentPresenter {
    private ConserveOrderApi model;
    private ConserveOrderView view;
    public ConserveOrderPresenter(ConserveOrderView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context)
    {
        this.model = new OrderRepositoryImpl2();
    }
    @Override
    public void onDestroy()
    {
        this.view = null;
        this.model = null;


    }
    @Override
    public void pay(Map<String, Object> map, boolean showLoading)
    {
        // The caller's showLoading goes to BaseObserver; the result is a raw List treated as
        // List<ConserveOrderResponse>.
        this.model.getConserveOrders(map, new BaseObserver( this.view,  showLoading) {

            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }

            public void handleResult(List<ConserveOrderResponse> respons) {
                ConserveOrderPresenter.this.view.getConserveOrderSuccess(respons);
            }
        });
    }

    @Override
    public void pay(Map<String, Object> map) {


        // cancelConserveOrder and confirmConserveOrder report only fixed text through setSuccess;
        // the NullInfo result is not read.
        this.model.cancelConserveOrder(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                // The message is a fixed literal, not anything taken from the response.
                ConserveOrderPresenter.this.view.setSuccess("取消成功");
            }

        });
    }

    @Override
    public void payByBalance(Map<String, Object> map) {
        // confirmConserveOrder uses the same setSuccess callback as cancel, and the two are told
        // apart only by the message text.
        this.model.confirmConserveOrder(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                ConserveOrderPresenter.this.view.setSuccess("确认成功");
            }

        });
    }

    @Override
    public void payByPoints(Map<String, Object> map){
        // The model call, not the method name, decides what happens: payByPoints fetches store-pay
        // data, payByStore deletes the order and payByWx fetches balance-pay data.
        this.model.getConserveStorePay(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((StorePayResponse) o);
            }

            public void handleResult(StorePayResponse response) {
                ConserveOrderPresenter.this.view.setClinicOrderPaySuccess(response);
            }

        });
    }

    @Override
    public void payByStore(Map<String, Object> map) {

        this.model.deleteConserveOrder(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo response) {
                ConserveOrderPresenter.this.view.setClinicOrderPaidSuccess();
            }

        });
    }

    @Override
    public void payByWx(Map<String, Object> map) {

        // false is passed to BaseObserver here, and the overrides below call dismissLoading
        // themselves after super handles the failure.
        this.model.getConserveBalancePay(map, new BaseObserver( this.view,  false) {

            @Override
            public void onSuccess(Object o) {
                handleResult((BalancePayResponse) o);
            }

            public void handleResult(BalancePayResponse response) {
                ConserveOrderPresenter.this.view.getBalancePaySuccess(response);
            }

            @Override
            public void onFail(String status, String message) {
                // super runs first so the base observer's own failure handling is kept, and
                // dismissLoading on the view follows it.
                super.onFail(status, message);
                ConserveOrderPresenter.this.view.dismissLoading();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // dismissLoading also runs after a thrown error, not only after a failure status.
                ConserveOrderPresenter.this.view.dismissLoading();
            }
        });
    }

    @Override
    public void payByCoupon(Map<String, Object> map) {

        // The result is a plain String, handed unchanged to getPaymentSuccess.
        this.model.getConserveOrderPayToken(map, new BaseObserver( this.view,  false) {

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String response) {
                ConserveOrderPresenter.this.view.getPaymentSuccess(response);
            }
            @Override
            public void onFail(String status, String message) {
                super.onFail(status, message);

                ConserveOrderPresenter.this.view.dismissLoading();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ConserveOrderPresenter.this.view.dismissLoading();
            }
        });
    }

    @Override
    public void checkPayment(Map<String, Object> map) {


        // Failure handling matches payByWx: super first, then dismissLoading on the view.
        this.model.getConserveWxPayment(map, new BaseObserver( this.view,false) {

            @Override
            public void onSuccess(Object o) {
                handleResult((WxPaymentResonse) o);
            }

            public void handleResult(WxPaymentResonse response) {
                ConserveOrderPresenter.this.view.getWxPaymentSuccess(response);
            }
            @Override
            public void onFail(String status, String message) {
                super.onFail(status, message);

                ConserveOrderPresenter.this.view.dismissLoading();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ConserveOrderPresenter.this.view.dismissLoading();
            }
        });
    }

    @Override
    public void queryPayment(Map<String, Object> map) {

        // This call passes false like the payment lookups but overrides neither onFail nor
        // onError, so dismissLoading is not called from here.
        this.model.getConserveOrderDetail(map, new BaseObserver( this.view,  false) {

            @Override
            public void onSuccess(Object o) {
                handleResult((ConserveOrderDetailResponse) o);
            }

            public void handleResult(ConserveOrderDetailResponse response) {
                ConserveOrderPresenter.this.view.getOrderDetailSuccess(response);
            }
        });
    }

    /**
     * accid is not sent to the model, since getServiceAccount takes no request data. The observer
     * captures accid so it can be handed back with the ServiceAccontResponse to
     * getImAcoontSuccess.
     */
    @Override
    public void pay(String accid) {


        this.model.getServiceAccount(new BaseObserver( this.view,  false) {

            @Override
            public void onSuccess(Object o) {
                handleResult((ServiceAccontResponse) o);
            }

            public void handleResult(ServiceAccontResponse response) {
                ConserveOrderPresenter.this.view.getImAcoontSuccess(response,accid);
            }
        });
    }
}
