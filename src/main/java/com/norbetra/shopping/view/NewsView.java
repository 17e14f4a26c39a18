/*
 * News detail callbacks: the detail response, a comment list and several String results.
 * getCommentSuccess reports only an isError flag, and getCommentArticleSuccess pairs a String with
 * an int.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.bean.response.NewsDetailsResponse;

import java.util.List;

public interface NewsView extends BaseView {

    void getNewsDetailsSuccess(NewsDetailsResponse bean);

    void getArticleCommentSuccess(List<CommentsBeanResponse> bean);

    void getCommentSuccess(boolean isError);

    void getArticleSuccess(String bean);

    void getAttentionUserSuccess(String bean);

    void getDeleteNewsSuccess(String bean);

    void getCommentArticleSuccess(String bean, int beanTwo);
}
