/*
 * Gets a String result from one call and a bare success signal from another.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

public interface AlipayView extends BaseView {
    void getPullAlipaySuccess(String bean);

    void getUpdateAlipaySuccess();
}
