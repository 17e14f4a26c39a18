/*
 * Routes the login screen's requests to a LoginSessionApi built in onAttach, wrapping each in a
 * BaseObserver that calls one RegisterView success method, with the response or with nothing. Each
 * presenter method maps to one API call whose name may differ: requestCode calls logout and
 * reportImei calls resetPassword, so follow the call rather than the name when changing either
 * side.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.LoginSessionApi;
import com.norbetra.shopping.api.impl.LoginApiImpl2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.LoginPresenterContract;
import com.norbetra.shopping.view.RegisterView;

import java.util.Map;

public class LoginPresenter implements LoginPresenterContract {

    private LoginSessionApi model;
    private RegisterView view;
    public LoginPresenter(RegisterView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new LoginApiImpl2();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void requestCode(Map<String, Object> map) {
        // The view gets only getCodeSuccess, with no data from the NullInfo reply; failures are
        // left to BaseObserver.
        model.logout(map, new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getCodeSuccess();
            }
        });
    }

    @Override
    public void register(Map<String, Object> map) {
        // register and login both deliver a LoginResponse straight to the view. Their input
        // differs: register takes a plain map, while login takes a typed LoginRequest.
        model.register(map, new BaseObserver<LoginResponse>(view,true) {
            @Override
            public void onSuccess(LoginResponse response) {
                view.getRegisterSuccess(response);
            }
        });
    }

    @Override
    public void login(LoginRequest map) {
        model.login(map,new BaseObserver<LoginResponse>(view,true) {
            @Override
            public void onSuccess(LoginResponse response) {
                view.getLoginSuccess(response);
            }
        });
    }

    @Override
    public void reportImei(Map<String, Object> map) {
        // Success is reported through getIMEISuccess with no payload; the map is forwarded without
        // inspection.
        model.resetPassword(map,new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getIMEISuccess();
            }
        });
    }
}
