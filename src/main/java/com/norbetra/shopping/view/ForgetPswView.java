/*
 * Two no-argument callbacks, one after a code request and one after the reset.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

/**
 * description ：忘记密码接口
 */
public interface ForgetPswView extends BaseView {

    void getCodeSuccess();

    void getForgetPswSuccess();
}
