/*
 * Login callbacks: a LoginResponse, a service account response, and two data-free signals for the
 * IMEI and code calls.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;

public interface LoginView extends BaseView {

    void getLoginSuccess(LoginResponse bean);

    void getImAcoontSuccess(ServiceAccontResponse bean);

    void getIMEISuccess();

    void getCodeSuccess();
}
