/*
 * Loads and sets third-party account bindings. loadBindInfo fetches the current bindings and hands
 * the BindInfoResponse to the view, and bindThird submits a binding and signals success. The model
 * exists only after onAttach, and onDestroy nulls the view and the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.BindInfoApi;
import com.norbetra.shopping.api.impl.BindApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BindInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.BindContract;
import com.norbetra.shopping.view.BindInfoView;

import java.util.Map;

/**
 * 第三方账号绑定
 */
public class BindPresenter implements BindContract {
    private BindInfoApi model;
    private BindInfoView view;

    public BindPresenter(BindInfoView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new BindApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    /**
     * 查询绑定信息
     */
    @Override
    public void loadBindInfo() {
        // The reply is cast to BindInfoResponse, so a reply of another type would throw
        // ClassCastException inside onSuccess.
        model.getBindInfo(new BaseObserver(this.view, true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BindInfoResponse) o);
            }

            public void handleResult(BindInfoResponse bindInfoResponse) {
                // Skips the callback when onDestroy has already cleared the view, so a reply that
                // arrives after teardown is dropped.
                if (BindPresenter.this.view != null) {
                    BindPresenter.this.view.getBindInfoSuccess(bindInfoResponse);
                }
            }
        });
    }

    /**
     * 绑定第三方账号
     */
    @Override
    public void bindThird(Map<String, Object> params) {
        model.bindInfo(params, new BaseObserver(this.view, true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            // The NullInfo body is ignored. Success alone triggers getBindThirdSuccess, and again
            // only while the view is still set.
            public void handleResult(NullInfo nullInfo) {
                if (BindPresenter.this.view != null) {
                    BindPresenter.this.view.getBindThirdSuccess();
                }
            }
        });
    }
}
