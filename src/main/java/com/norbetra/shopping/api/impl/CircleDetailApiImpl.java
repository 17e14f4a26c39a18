/*
 * Backs CircleDetailApi with reads of details, comments and replies, each returning a list, and
 * with actions that return NullInfo. Each method passes the caller's map to one service endpoint,
 * works on Schedulers.io() and delivers on the Android main thread. All but one of the action
 * endpoints here are also called from CircleApiImpl or CommentApiImpl, often under different
 * method names. Before changing an endpoint, check every caller named below.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.CircleDetailApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CircleDetailsResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class CircleDetailApiImpl implements CircleDetailApi {
    @Override
    public void getCircleDetails(Map<String, Object> params, BaseObserver<java.util.List<CircleDetailsResponse>> callback) {
        // The details arrive as List<CircleDetailsResponse> rather than as one object, so the
        // callback has to cope with zero or several entries.
        RetrofitClient.getApiService().getBlogDetail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getCircleComments(Map<String, Object> params, BaseObserver<java.util.List<CommentsBeanResponse>> callback) {
        // getCircleComments reads listBlogComments. getCircleReplies below reads a different
        // endpoint but has the same List<CommentsBeanResponse> result type.
        RetrofitClient.getApiService().listBlogComments(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getCircleReplies(Map<String, Object> params, BaseObserver<java.util.List<CommentsBeanResponse>> callback) {
        // This calls publishBlogComment, as CircleApiImpl.getCircleCommentList does, so both callers depend on one
        // parameter contract.
        RetrofitClient.getApiService().publishBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void likeCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // likeCircle and unlikeCircle go to different endpoints: replyBlogComment and
        // likeBlogArticle. CircleApiImpl.reportCircleItem and CommentApiImpl.hideComment also call
        // replyBlogComment.
        RetrofitClient.getApiService().replyBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void unlikeCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // This is likeBlogArticle, not the likeBlogArticleAlt used by
        // CircleApiImpl.likeCircleItem.
        RetrofitClient.getApiService().likeBlogArticle(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * This calls likeBlogComment, as CircleApiImpl.shareCircleItem does.
     */
    @Override
    public void shareCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().likeBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void reportCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // reportCircle shares updateFocusUser with CircleApiImpl.publishCircle.
        RetrofitClient.getApiService().updateFocusUser(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void hideCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // hideCircle shares deleteBlogArticle with CircleApiImpl.deleteCircleItem.
        RetrofitClient.getApiService().deleteBlogArticle(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void pinCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // pinCircle shares deleteBlogComment with CircleApiImpl.hideCircleItem and
        // CommentApiImpl.pinComment.
        RetrofitClient.getApiService().deleteBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void blockCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // blockCircle shares deleteBlogCommentReply with CircleApiImpl.pinCircleItem and
        // CommentApiImpl.blockComment.
        RetrofitClient.getApiService().deleteBlogCommentReply(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
