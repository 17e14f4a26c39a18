/*
 * Sends login, login-info update, logout and service-account requests for a LoginView. It uses a
 * LoginApi that onAttach instantiates as ServiceAccountApiImpl. Each method wraps its model call
 * in a BaseObserver whose onSuccess calls one view method. onDestroy nulls both fields, so calls
 * must come after onAttach.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.api.LoginApi;
import com.norbetra.shopping.api.impl.ServiceAccountApiImpl;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.LoginCodePresenter;
import com.norbetra.shopping.view.LoginView;

import java.util.Map;

public class LoginPresenterImpl implements LoginCodePresenter {
    private LoginView view;
    private LoginApi model;

    public LoginPresenterImpl(LoginView loginView) {
        this.view = loginView;
    }

    @Override
    public void onAttach(Context context) {
        model = new ServiceAccountApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void updateLoginInfo(Map<String, Object> params) {
        // Success of the info update is reported through getCodeSuccess, and the NullInfo body is
        // discarded.
        model.updateLoginInfo(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getCodeSuccess();
            }
        });
    }

    @Override
    public void login(LoginRequest request) {
        model.login(request, new BaseObserver<LoginResponse>(view, true) {
            @Override
            public void onSuccess(LoginResponse response) {
                view.getLoginSuccess(response);
            }
        });
    }

    @Override
    public void logout(Map<String, Object> params) {
        // Logout success is reported through getIMEISuccess, so that view callback is what runs
        // after logout here.
        model.logout(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getIMEISuccess();
            }
        });
    }

    @Override
    public void getServiceAccount() {
        // Unlike the other three calls, this one passes false as the BaseObserver flag.
        model.getServiceAccount(new BaseObserver<ServiceAccontResponse>(view, false) {
            @Override
            public void onSuccess(ServiceAccontResponse response) {
                view.getImAcoontSuccess(response);
            }
        });
    }
}
