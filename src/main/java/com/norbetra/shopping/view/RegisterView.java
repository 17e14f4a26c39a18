/*
 * Registration and login both deliver a LoginResponse; the IMEI and code calls report success
 * without data.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.LoginResponse;

public interface RegisterView extends BaseView {

    void getRegisterSuccess(LoginResponse bean);

    void getLoginSuccess(LoginResponse bean);

    void getIMEISuccess();

    void getCodeSuccess();
}
