/*
 * Callbacks for a circle article screen; besides response beans, some pass Android widgets
 * (EditText, ImageView, TextView) alongside the result data, so the implementer is handed the
 * views to act on.
 */
package com.norbetra.shopping.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.CircleNewResponse;
import com.norbetra.shopping.bean.response.CircleResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;

import java.util.List;

public interface CircleArticleView extends BaseView {

    void getCircleSuccess(CircleResponse responseList);

    /**
     * Overloads getCircleSuccess with a list type; because the two parameter types are unrelated,
     * a call with a bare null is ambiguous and will not compile unless cast.
     */
    void getCircleSuccess(List<CircleNewResponse> responseList);

    void getAttentionUserSuccess(int type, String userId, String followUserId);

    void getCommentSuccess();

    /**
     * Receives the EditText and a comment position together with the comment list.
     */
    void getCircleCommentSuccess(EditText etContent, int commentPosition, List<CommentsBeanResponse> responseList);

    void getCommentArticleSuccess(String message, int id, ImageView ivCollect, TextView tvCollect);

    void getArticleCircleSuccess(String message, int id, ImageView ivCollect, TextView tvCollect);

    void getDeleteSuccess();
}
