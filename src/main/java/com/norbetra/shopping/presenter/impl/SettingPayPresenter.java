/*
 * Saves payment settings for a SettingView: setPaySettings sends the map through
 * SubmitApi.submitForm and calls getSettingPaySuccess on success. The model is a ShopApiImpl
 * created in onAttach and cleared, with the view, in onDestroy.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.SubmitApi;
import com.norbetra.shopping.api.impl.ShopApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.view.SettingView;

import java.util.Map;

/**
 * The interface has this class's simple name, so it is written fully qualified.
 */
public class SettingPayPresenter implements com.norbetra.shopping.presenter.SettingPayPresenter {
    private SubmitApi model;
    private SettingView view;

    public SettingPayPresenter(SettingView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new ShopApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void setPaySettings(Map<String,Object> map) {
        model.submitForm(map, new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getSettingPaySuccess();
            }
        });
    }
}
