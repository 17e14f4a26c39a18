/*
 * Sends integral, receiving-info and payment requests for an IntegralView. onAttach builds an
 * IntegralPaymentApiImpl behind the PaymentApi type. Each request method passes its map to the
 * matching model call with a BaseObserver whose onSuccess forwards the result to one view
 * callback. Every call here passes true as the BaseObserver flag. onDestroy clears both fields, so
 * requests work only between onAttach and onDestroy.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.IntegralDetailResponse;
import com.norbetra.shopping.bean.response.IntegralResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.api.PaymentApi;
import com.norbetra.shopping.api.impl.IntegralPaymentApiImpl;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.IntegralPresenter;
import com.norbetra.shopping.view.IntegralView;

import java.util.List;
import java.util.Map;

public class IntegralPresenterImpl implements IntegralPresenter {
    private IntegralView view;
    /**
     * Typed as PaymentApi rather than the concrete class, so only methods PaymentApi declares are
     * callable through it.
     */
    private PaymentApi model;

    public IntegralPresenterImpl(IntegralView loginView) {
        this.view = loginView;
    }

    @Override
    public void onAttach(Context context) {
        // Assigned here rather than in the constructor, so any request method called before
        // onAttach dereferences a null model.
        model = new IntegralPaymentApiImpl();
    }

    @Override
    public void onDestroy() {
        // Nulling view releases the presenter's hold on the screen object. model comes back only
        // through another onAttach.
        view = null;
        model = null;
    }

    @Override
    public void loadIntegral(Map<String, Object> params) {
        model.getIntegral(params, new BaseObserver<IntegralResponse>(view, true) {
            @Override
            public void onSuccess(IntegralResponse integralResponse) {
                view.getIntegralSuccess(integralResponse);
            }
        });
    }

    /**
     * Takes no arguments, unlike loadIntegral, so no caller-supplied map reaches this model call.
     */
    @Override
    public void loadIntegralDetails() {
        model.getIntegralDetails(new BaseObserver<List<IntegralDetailResponse>>(view, true) {
            @Override
            public void onSuccess(List<IntegralDetailResponse> list) {
                view.getIntegralDetailSuccess(list);
            }
        });
    }

    @Override
    public void loadReceivingInfos() {
        model.getReceivingInfos(new BaseObserver<List<ReceivingInfoResponse>>(view, true) {
            @Override
            public void onSuccess(List<ReceivingInfoResponse> receivingInfoResponses) {
                view.getReceivingInfoSuccess(receivingInfoResponses);
            }
        });
    }

    /**
     * Store payment success is reported through getPointBuySuccess, so the view treats that
     * callback as the store-pay result.
     */
    @Override
    public void payByStore(Map<String, Object> map) {
        model.payByStore(map, new BaseObserver<StorePayResponse>(view, true) {
            @Override
            public void onSuccess(StorePayResponse response) {
                view.getPointBuySuccess(response);
            }
        });
    }

    @Override
    public void payByBalance(Map<String, Object> map) {
        model.payByBalance(map, new BaseObserver<BalancePayResponse>(view, true) {
            @Override
            public void onSuccess(BalancePayResponse response) {
                view.getBalancePaySuccess(response);
            }
        });
    }

    /**
     * The observer is typed String, so the model's payment string goes to getPaymentSuccess
     * without any parsing here.
     */
    @Override
    public void requestPaymentString(Map<String, Object> map) {
        model.requestPaymentString(map, new BaseObserver<String>(view, true) {
            @Override
            public void onSuccess(String s) {
                view.getPaymentSuccess(s);
            }
        });
    }

    @Override
    public void payByWechat(Map<String, Object> map) {
        model.payByWechat(map, new BaseObserver<WxPaymentResonse>(view, true) {
            @Override
            public void onSuccess(WxPaymentResonse response) {
                view.getWxPaymentSuccess(response);
            }
        });
    }

    @Override
    public void submitPayment(Map<String, Object> map) {
        // The NullInfo body is ignored; success is signalled by calling getPointPaidSuccess with
        // no arguments.
        model.submitPayment(map, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo info) {
                view.getPointPaidSuccess();
            }
        });
    }
}
