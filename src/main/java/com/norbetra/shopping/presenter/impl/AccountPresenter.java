/*
 * Forwards request maps from a ForgetPswView to a SimpleActionApi2 and tells the view when each
 * call succeeds. The model exists only between onAttach, which builds a PaymentRepositoryImpl2,
 * and onDestroy, which clears it along with the view, so both query methods must be called inside
 * that window or they throw NullPointerException at the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.SimpleActionApi2;
import com.norbetra.shopping.api.impl.PaymentRepositoryImpl2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.QueryPresenter;
import com.norbetra.shopping.view.ForgetPswView;

import java.util.Map;

public class AccountPresenter implements QueryPresenter {
    private SimpleActionApi2 model;
    private ForgetPswView view;

    public AccountPresenter(ForgetPswView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        this.model = new PaymentRepositoryImpl2();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void queryFirst(Map<String, Object> map){
        // The submitAction result is cast to NullInfo and then not read; only the argument-free
        // getCodeSuccess reaches the view, and a result of another type fails the cast with
        // ClassCastException.
        this.model.submitAction(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                        AccountPresenter.this.view.getCodeSuccess();
            }
        });

    }
    @Override
    public void queryNext(Map<String, Object> map){
        // Same pattern as queryFirst, but the map goes through revokeAction and success ends in
        // getForgetPswSuccess.
        this.model.revokeAction(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                        AccountPresenter.this.view.getForgetPswSuccess();
            }
        });

    }
}
