/*
 * One data-free callback reporting that the send order call succeeded.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

public interface SendOrderView extends BaseView {
    void getSendOrderSuccess();
}
