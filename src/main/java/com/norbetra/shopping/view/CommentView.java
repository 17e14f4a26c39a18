/*
 * A single no-argument callback; implementers receive a signal without result data.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

/**
 * description ：评论接口
 */
public interface CommentView extends BaseView {

    void getCommentSuccess();
}
