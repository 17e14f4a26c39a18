/*
 * Checks a payment password: verifyPayPsd sends the params through the model's submitAction and
 * tells the view whether the check passed or failed. onAttach must create the model first, and
 * onDestroy clears the view and the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.ActionOnlyApi;
import com.norbetra.shopping.api.impl.ShippingApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.PayPsdContract;
import com.norbetra.shopping.view.VerifyPayPsdView;

import java.util.Map;

/**
 * 验证支付密码
 */
public class PayPsdPresenter implements PayPsdContract {

    private ActionOnlyApi model;
    private VerifyPayPsdView view;

    public PayPsdPresenter(VerifyPayPsdView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new ShippingApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void verifyPayPsd(Map<String, Object> params) {
        model.submitAction(params, new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                PayPsdPresenter.this.view.getVerifyPayPsdSuccess();
            }

            // This override does not call super, so BaseObserver's own failure handling is skipped
            // and only getVerifyPayPsdFail runs. The message and type are not passed on.
            @Override
            public void onFail(String message,String type) {
                PayPsdPresenter.this.view.getVerifyPayPsdFail();
            }
        });
    }
}
