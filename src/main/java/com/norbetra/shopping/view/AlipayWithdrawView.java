/*
 * A single no-argument callback, so the implementing view gets a signal but no result data.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

/**
 * description ：支付宝提现接口
 */
public interface AlipayWithdrawView extends BaseView {

    void getAlipayWithdrawSuccess();
}
