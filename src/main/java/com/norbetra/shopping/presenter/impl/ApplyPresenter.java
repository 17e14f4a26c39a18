/*
 * Submits a merchant application: applyShop passes the params to the model's deleteItem call and
 * tells the view once the call succeeds. The model is created in onAttach, which must run first,
 * and onDestroy clears both the view and the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.DeleteApi;
import com.norbetra.shopping.api.impl.ReviewApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.ApplyContract;
import com.norbetra.shopping.view.ApplyView;

import java.util.Map;

/**
 * 商家入驻
 */
public class ApplyPresenter implements ApplyContract {

    private DeleteApi model;
    private ApplyView view;

    public ApplyPresenter(ApplyView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new ReviewApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void applyShop(Map<String, Object> params) {
        // The reply is cast to NullInfo but never read; its arrival alone triggers
        // getApplySuccess.
        model.deleteItem(params, new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                ApplyPresenter.this.view.getApplySuccess();
            }
        });
    }
}
