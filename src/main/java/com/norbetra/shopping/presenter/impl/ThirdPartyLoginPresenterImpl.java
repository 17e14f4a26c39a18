/*
 * Handles plain, code-based, third-party and registration logins, password reset and
 * service-account lookup for a ThirdLoginView. It uses a UserAccountApi that onAttach instantiates
 * as LoginApiImpl. Each method wraps its model call in a BaseObserver whose onSuccess calls one
 * view method. onDestroy nulls both fields, so requests need onAttach first.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.api.UserAccountApi;
import com.norbetra.shopping.api.impl.LoginApiImpl;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.LoginPresenter;
import com.norbetra.shopping.view.ThirdLoginView;

import java.util.Map;

public class ThirdPartyLoginPresenterImpl implements LoginPresenter {
    private ThirdLoginView view;
    private UserAccountApi model;

    /**
     * The view is set once here and becomes null only through onDestroy.
     */
    public ThirdPartyLoginPresenterImpl(ThirdLoginView loginView) {
        this.view = loginView;
    }

    @Override
    public void onAttach(Context context) {
        model = new LoginApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    /**
     * Only this login path reports through getLoginSuccess. register, loginByCode and
     * loginByThirdParty all share getOtherLoginSuccess, so the view cannot tell those three apart
     * by callback.
     */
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
    public void register(Map<String, Object> params) {
        model.register(params, new BaseObserver<LoginResponse>(view, true) {
            @Override
            public void onSuccess(LoginResponse response) {
                view.getOtherLoginSuccess(response);
            }
        });
    }

    @Override
    public void loginByCode(Map<String, Object> params) {
        model.loginByCode(params, new BaseObserver<LoginResponse>(view, true) {
            @Override
            public void onSuccess(LoginResponse response) {
                view.getOtherLoginSuccess(response);
            }
        });
    }

    @Override
    public void loginByThirdParty(Map<String, Object> params) {
        model.loginByThirdParty(params, new BaseObserver<LoginResponse>(view, true) {
            @Override
            public void onSuccess(LoginResponse response) {
                view.getOtherLoginSuccess(response);
            }
        });
    }

    @Override
    public void resetPassword(Map<String, Object> params) {
        // Password reset success reuses getIMEISuccess with no payload, because the NullInfo body
        // is discarded.
        model.resetPassword(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getIMEISuccess();
            }
        });
    }

    @Override
    public void getServiceAccount() {
        // This is the only call here that passes false as the BaseObserver flag; the other five
        // pass true.
        model.getServiceAccount(new BaseObserver<ServiceAccontResponse>(view, false) {
            @Override
            public void onSuccess(ServiceAccontResponse response) {
                view.getImAcoontSuccess(response);
            }
        });
    }
}
