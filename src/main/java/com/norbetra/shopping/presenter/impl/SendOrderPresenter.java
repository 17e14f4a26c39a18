/*
 * Sends an order request for a SendOrderView: sendOrder passes the map to
 * ActionOnlyApi.submitAction and, on success, calls getSendOrderSuccess with no data. The API
 * object is a SettingApiImpl created in onAttach, so sendOrder must follow onAttach.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.ActionOnlyApi;
import com.norbetra.shopping.api.impl.SettingApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.view.SendOrderView;

import java.util.Map;

/**
 * Fully qualified because the implemented interface has this class's simple name.
 */
public class SendOrderPresenter implements com.norbetra.shopping.presenter.SendOrderPresenter {
    private ActionOnlyApi model;
    private SendOrderView view;
    public SendOrderPresenter(SendOrderView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new SettingApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void sendOrder(Map<String, Object> map) {
        model.submitAction(map,new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getSendOrderSuccess();
            }
        });
    }
}
