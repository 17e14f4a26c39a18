/*
 * Declares six void presenter calls for password, code and third-party login, registration,
 * password reset and the service account. Login takes a LoginRequest, getServiceAccount takes
 * nothing, and the rest take request maps.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of ThirdPartyLoginPresenterImpl: the calls its screens make.
 */
public interface LoginPresenter extends BasePresenter {
    void login(LoginRequest request);

    void register(Map<String, Object> params);

    void loginByCode(Map<String, Object> params);

    void loginByThirdParty(Map<String, Object> params);

    void resetPassword(Map<String, Object> params);

    void getServiceAccount();
}
