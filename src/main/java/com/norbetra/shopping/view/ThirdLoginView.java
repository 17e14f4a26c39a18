/*
 * Both the other-login and the normal login callbacks deliver a LoginResponse. A service account
 * response and a data-free IMEI signal complete the set.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;

public interface ThirdLoginView extends BaseView {
    void getOtherLoginSuccess(LoginResponse bean);

    void getLoginSuccess(LoginResponse bean);

    void getImAcoontSuccess(ServiceAccontResponse bean);

    void getIMEISuccess();
}
