/*
 * A single no-argument callback that carries no result data.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

/**
 * description ：意见反馈接口
 */
public interface FeedbackView extends BaseView {

    void getFeedbackSuccess();
}
