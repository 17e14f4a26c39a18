/*
 * Success and failure arrive as two separate no-argument callbacks, not as a flag.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

/**
 * description ：验证支付密码接口
 */
public interface VerifyPayPsdView extends BaseView {

    void getVerifyPayPsdSuccess();

    void getVerifyPayPsdFail();
}
