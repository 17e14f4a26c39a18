/*
 * Declares four void presenter calls. Updating login info and logging out take request maps, login
 * takes a LoginRequest, and getServiceAccount takes nothing.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of LoginPresenterImpl: the calls its screens make.
 */
public interface LoginCodePresenter extends BasePresenter {
    void updateLoginInfo(Map<String, Object> params);

    void login(LoginRequest request);

    void logout(Map<String, Object> params);

    void getServiceAccount();
}
