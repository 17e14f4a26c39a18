/*
 * Drives an AlipayView from a TokenApi created in onAttach. loadAlipayAccount fetches a token
 * string for the view and updateAlipay sends a bind request, each through a BaseObserver whose
 * success handler calls the view; onDestroy clears both fields.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.TokenApi;
import com.norbetra.shopping.api.impl.PasswordApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.AccountPresenter;
import com.norbetra.shopping.view.AlipayView;

import java.util.Map;

public class AlipayPresenter implements AccountPresenter {

    private TokenApi model;
    private AlipayView view;
    public AlipayPresenter(AlipayView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new PasswordApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void loadAlipayAccount() {
        // The string from getToken goes to the view as is; nothing here parses or checks it.
        model.getToken(new BaseObserver<String>(view,false) {
            @Override
            public void onSuccess(String response) {
                view.getPullAlipaySuccess(response);
            }
        });
    }

    @Override
    public void updateAlipay(Map<String, Object> map) {
        // The map goes to bindAccount untouched, and the view learns only of success, with no
        // payload from the NullInfo reply.
        model.bindAccount(map, new BaseObserver<NullInfo>(view,false) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getUpdateAlipaySuccess();
            }
        });
    }

}
