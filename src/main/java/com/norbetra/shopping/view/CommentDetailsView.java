/*
 * Callbacks receiving comment detail data, either as a list or as a single CommentDetailsResponse,
 * plus bare and message-string outcome signals.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.CommentDetailsResponse;

import java.util.List;

/**
 * description ：评论详情接口
 */
public interface CommentDetailsView extends BaseView {

    void getCommentDetailsSuccess(List<CommentDetailsResponse> responseList);

    /**
     * Gets one bean, not a list, despite the parameter name.
     */
    void getCommentNewsDetailsSuccess(CommentDetailsResponse responseList);

    void getCommentSuccess();

    void getCommentArticleSuccess(String message, int id);

    void getDeleteSuccess(String message);
}
