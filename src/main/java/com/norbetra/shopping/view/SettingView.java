/*
 * One data-free callback reporting success of the pay setting call.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

public interface SettingView extends BaseView {
    void getSettingPaySuccess();
}
