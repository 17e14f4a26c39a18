/*
 * Submits an Alipay withdrawal: alipayWithdraw passes params to the model's performAction and
 * calls getAlipayWithdrawSuccess when it succeeds. onAttach creates the model and must run first,
 * and onDestroy clears the view and the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.PerformActionApi;
import com.norbetra.shopping.api.impl.CouponApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.WithdrawContract;
import com.norbetra.shopping.view.AlipayWithdrawView;

import java.util.Map;

/**
 * 支付宝提现
 */
public class WithdrawPresenter implements WithdrawContract{

    private PerformActionApi model;
    private AlipayWithdrawView view;

    public WithdrawPresenter(AlipayWithdrawView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new CouponApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void alipayWithdraw(Map<String, Object> params) {
        // Nothing in the NullInfo reply is read, and failures are left to BaseObserver's base
        // handling.
        model.performAction(params, new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                WithdrawPresenter.this.view.getAlipayWithdrawSuccess();
            }
        });
    }
}
