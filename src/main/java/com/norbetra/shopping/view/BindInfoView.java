/*
 * Two callbacks: one bare signal, and one delivering a BindInfoResponse bean to the implementing
 * view.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.BindInfoResponse;

/**
 * description ：绑定接口
 */
public interface BindInfoView extends BaseView {

    void getBindThirdSuccess();

    void getBindInfoSuccess(BindInfoResponse response);
}
