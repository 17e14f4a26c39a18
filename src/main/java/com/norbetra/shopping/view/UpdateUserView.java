/*
 * Two callbacks: an UpdateUserResponse bean after a user update, and a bare portrait signal.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.UpdateUserResponse;

/**
 * description ：修改用户接口
 */
public interface UpdateUserView extends BaseView {

    void getUpdateUserSuccess(UpdateUserResponse response);

    void getUpdatePortraitSuccess();
}
