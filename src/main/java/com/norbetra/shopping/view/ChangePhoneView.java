/*
 * Two no-argument callbacks, one after a code request and one after the phone change.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

/**
 * description ：更换手机接口
 */
public interface ChangePhoneView extends BaseView {

    void getCodeSuccess();

    void getChangePhoneSuccess();
}
