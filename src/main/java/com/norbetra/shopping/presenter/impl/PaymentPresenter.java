/*
 * Runs the steps of a store payment for a StorePaymentView through a PayApi: receiving info,
 * store-pay data, balance-pay data, a payment token, a Wx payment payload and a final
 * confirmation. Each request method makes one model call with a BaseObserver built with true and
 * forwards the cast result to a matching view callback. The methods do not depend on each other,
 * so the order of steps is left to the caller. onAttach builds PaymentApiImpl, and onDestroy
 * clears it with the view.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.PayApi;
import com.norbetra.shopping.api.impl.PaymentApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.DetailPresenter;
import com.norbetra.shopping.view.StorePaymentView;

import java.util.List;
import java.util.Map;

public class PaymentPresenter implements DetailPresenter {
    private PayApi model;
    private StorePaymentView view;
    public PaymentPresenter(StorePaymentView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context)
    {
        this.model = new PaymentApiImpl();
    }
    @Override
    public void onDestroy()
    {
        this.view = null;
        this.model = null;
    }
    @Override
    public void init(){


        // init sends no map; the raw List result is treated as List<ReceivingInfoResponse>.
        this.model.getPayReceivingInfos(new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }

            public void handleResult(List<ReceivingInfoResponse> respons) {
                PaymentPresenter.this.view.getReceivingInfoSuccess(respons);
            }
        });
    }
    @Override
    public void loadDetail(Map<String, Object> map){




        // The model call sets the payment step: loadDetail fetches store-pay data, loadPrice
        // balance-pay data, loadTrend the token, loadRelated the Wx payment and loadStock the
        // confirmation.
        this.model.getStorePay(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((StorePayResponse) o);
            }

            public void handleResult(StorePayResponse respons) {
                PaymentPresenter.this.view.getStorePaySuccess(respons);
            }
        });
    }
    @Override
    public void loadPrice(Map<String, Object> map){




        this.model.getBalancePay(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((BalancePayResponse) o);
            }

            public void handleResult(BalancePayResponse respons) {
                PaymentPresenter.this.view.getBalancePaySuccess(respons);
            }
        });
    }
    @Override
    public void loadTrend(Map<String, Object> map){


        // The token arrives as a bare String and is forwarded unchanged to getPaymentSuccess.
        this.model.getPayToken(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String respons) {
                PaymentPresenter.this.view.getPaymentSuccess(respons);
            }
        });
    }
    @Override
    public void loadRelated(Map<String, Object> map){


        // No onFail or onError override is added here, unlike the conserve-order payment lookups,
        // so failures are left entirely to BaseObserver.
        this.model.getWxPayment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((WxPaymentResonse) o);
            }

            public void handleResult(WxPaymentResonse respons) {
                PaymentPresenter.this.view.getWxPaymentSuccess(respons);
            }
        });
    }
    @Override
    public void loadStock(Map<String, Object> map){


        // On success the view gets a fixed message, not data from the NullInfo result.
        this.model.confirmPay(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                PaymentPresenter.this.view.getStorePaidSuccess("支付成功");
            }
        });
    }
}
