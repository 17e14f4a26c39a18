/*
 * Declares four void presenter calls. Requesting a code, registering and reporting the IMEI take
 * request maps, while login takes a LoginRequest rather than a map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of LoginPresenter: the calls its screens make.
 */
public interface LoginPresenterContract extends BasePresenter {
    void requestCode(Map<String, Object> map);

    void register(Map<String, Object> map);

    void login(LoginRequest map);

    void reportImei(Map<String, Object> map);
}
