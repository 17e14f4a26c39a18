/*
 * Sends verification codes and verifies a phone number. sendCode, verifyPhone and verifyPhonePay
 * map to the model's saveDraft, publishDraft and deleteDraft calls, and each reports success to
 * its own view method. Every reply is a NullInfo that is never read. onAttach must create the
 * model before any call, and onDestroy clears the view and the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.TripleActionApi;
import com.norbetra.shopping.api.impl.AddressApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.VerifyCodeContract;
import com.norbetra.shopping.view.VerifyPhoneView;

import java.util.Map;

/**
 * 验证手机号和发送验证吗
 */
public class VerifyCodePresenter implements VerifyCodeContract {

    private TripleActionApi model;
    private VerifyPhoneView view;

    public VerifyCodePresenter(VerifyPhoneView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new AddressApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void sendCode(Map<String, Object> params) {
        // sendCode goes through saveDraft. Only success is handled here; failures get
        // BaseObserver's base handling.
        model.saveDraft(params, new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                VerifyCodePresenter.this.view.getCodeSuccess();
            }
        });
    }

    @Override
    public void verifyPhone(Map<String, Object> params) {
        // verifyPhone uses publishDraft and, on success, calls getVerifyPhoneSuccess.
        model.publishDraft(params, new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                VerifyCodePresenter.this.view.getVerifyPhoneSuccess();
            }
        });
    }

    @Override
    public void verifyPhonePay(Map<String, Object> params) {
        // verifyPhonePay calls deleteDraft and reports through getVerifyPhonePaySuccess, a
        // callback separate from verifyPhone's, so the view receives the two flows on different
        // methods.
        model.deleteDraft(params, new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                VerifyCodePresenter.this.view.getVerifyPhonePaySuccess();
            }
        });
    }
}
