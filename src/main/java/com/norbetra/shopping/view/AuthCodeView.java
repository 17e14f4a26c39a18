/*
 * Two no-argument callbacks, so implementers get completion signals without any result data.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

/**
 * description ：验证码接口
 */
public interface AuthCodeView extends BaseView {

    void getCodeSuccess();

    void getAuthCodeSuccess();
}
