/*
 * Three no-argument callbacks, so results arrive as signals with no data.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

/**
 * description ：验证手机接口
 */
public interface VerifyPhoneView extends BaseView {

    void getCodeSuccess();

    void getVerifyPhoneSuccess();

    void getVerifyPhonePaySuccess();
}
