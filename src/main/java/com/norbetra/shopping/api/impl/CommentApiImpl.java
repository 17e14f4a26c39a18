/*
 * Implements CommentApi by routing each comment read or action to one service endpoint, forwarding
 * the caller's map unchanged. Work runs on Schedulers.io() and results are delivered on the
 * Android main thread. Reads yield List<CommentDetailsResponse> or a single
 * CommentDetailsResponse; actions yield NullInfo. CircleApiImpl and CircleDetailApiImpl also call
 * the blog-comment endpoints used here (replyBlogComment, likeBlogComment, deleteBlogComment and
 * deleteBlogCommentReply). Neither of those classes calls the article-comment endpoints.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.CommentApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CommentDetailsResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

public class CommentApiImpl implements CommentApi {
    @Override
    public void getCommentList(Map<String, Object> params, BaseObserver<List<CommentDetailsResponse>> callback) {
        // getCommentList takes a list from getBlogCommentDetail, while getCommentDetail takes one
        // object from getArticleCommentDetail. They are two separate endpoints, not a list view
        // and a detail view of the same endpoint.
        RetrofitClient.getApiService().getBlogCommentDetail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void hideComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // hideComment shares replyBlogComment with CircleApiImpl.reportCircleItem and
        // CircleDetailApiImpl.likeCircle.
        RetrofitClient.getApiService().replyBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getCommentDetail(Map<String, Object> params, BaseObserver<CommentDetailsResponse> callback) {
        RetrofitClient.getApiService().getArticleCommentDetail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void likeComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // likeComment, unlikeComment and replyComment call replyArticleComment, likeArticleComment
        // and likeArticleCommentReply, in that order. When either side changes, keep this mapping
        // in step with what CommentApi callers expect.
        RetrofitClient.getApiService().replyArticleComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void unlikeComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().likeArticleComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void replyComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().likeArticleCommentReply(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void deleteComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // deleteComment shares likeBlogComment with CircleApiImpl.shareCircleItem and
        // CircleDetailApiImpl.shareCircle.
        RetrofitClient.getApiService().likeBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void reportComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().likeBlogCommentReply(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void pinComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // pinComment shares deleteBlogComment with CircleApiImpl.hideCircleItem and
        // CircleDetailApiImpl.pinCircle.
        RetrofitClient.getApiService().deleteBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void blockComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // blockComment shares deleteBlogCommentReply with CircleApiImpl.pinCircleItem and
        // CircleDetailApiImpl.blockCircle.
        RetrofitClient.getApiService().deleteBlogCommentReply(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void shareComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // shareComment calls deleteArticleComment and editComment calls deleteArticleCommentReply.
        // Each forwards its params without adding any key.
        RetrofitClient.getApiService().deleteArticleComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void editComment(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().deleteArticleCommentReply(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
