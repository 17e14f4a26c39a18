/*
 * Seven callbacks for a circle detail screen: detail and comment lists as beans, plus message
 * strings, ids and a refresh flag for simpler outcomes.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.CircleDetailsResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;

import java.util.List;

public interface CircleDetailsView extends BaseView {

    void getCircleDetailsSuccess(List<CircleDetailsResponse> responseList);

    void getAttentionUserSuccess(String followUserId);

    /**
     * The isRefresh flag lets this single callback cover both the refresh and the non-refresh
     * case.
     */
    void getCommentSuccess(boolean isRefresh);

    void getCommentArticleSuccess(String message, int id);

    void getArticleSuccess(String message);

    void setBlogCommentsSuccess(List<CommentsBeanResponse> responseList);

    void getDeleteSuccess(String message);
}
