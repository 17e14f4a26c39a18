/*
 * Serves feed reads and item actions for CircleApi by mapping each method onto one service
 * endpoint and forwarding the caller's map as it is. Reads return a list of CircleNewResponse or
 * CommentsBeanResponse, or a single CircleResponse; actions return NullInfo. Several endpoints
 * used here are also reached from CircleDetailApiImpl and CommentApiImpl. A change to a shared
 * endpoint's request keys or response type therefore affects those callers too. No state is held
 * between calls.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.CircleApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CircleNewResponse;
import com.norbetra.shopping.bean.response.CircleResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

/**
 * All methods follow one pattern: fetch the service from RetrofitClient on each call, subscribe on
 * the Schedulers.io() scheduler, and hand results to the callback on the main thread.
 */
public class CircleApiImpl implements CircleApi {
    @Override
    public void getCircleFeed(Map<String, Object> params, BaseObserver<java.util.List<CircleNewResponse>> callback) {
        // getCircleFeed reads listNewBlogs and getCircleNewList reads listFocusBlogs; both produce
        // List<CircleNewResponse>. In RxJava 2, subscribe(Observer) returns void, so cancelling
        // depends on the Disposable the callback receives in onSubscribe.
        RetrofitClient.getApiService().listNewBlogs(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getCircleNewList(Map<String, Object> params, BaseObserver<java.util.List<CircleNewResponse>> callback) {
        RetrofitClient.getApiService().listFocusBlogs(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getCircleInfo(Map<String, Object> params, BaseObserver<CircleResponse> callback) {
        // Unlike the two feed methods above, getCircleInfo expects a single CircleResponse from
        // listMainPageBlogs rather than a list.
        RetrofitClient.getApiService().listMainPageBlogs(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void publishCircle(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // publishCircle goes through updateFocusUser, which CircleDetailApiImpl.reportCircle also
        // calls.
        RetrofitClient.getApiService().updateFocusUser(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getCircleCommentList(Map<String, Object> params, BaseObserver<List<CommentsBeanResponse>> callback) {
        // The callback's type, List<CommentsBeanResponse>, must be compatible with what
        // publishBlogComment emits, or subscribe(callback) will not compile.
        RetrofitClient.getApiService().publishBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void likeCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // likeCircleItem uses likeBlogArticleAlt, a separate endpoint from the likeBlogArticle
        // that CircleDetailApiImpl.unlikeCircle calls.
        RetrofitClient.getApiService().likeBlogArticleAlt(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * shareCircle in CircleDetailApiImpl also calls likeBlogComment, so the two share one parameter contract.
     */
    @Override
    public void shareCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // CommentApiImpl.deleteComment is a third caller of this same endpoint.
        RetrofitClient.getApiService().likeBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void reportCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // reportCircleItem calls replyBlogComment, which CircleDetailApiImpl.likeCircle and
        // CommentApiImpl.hideComment also use.
        RetrofitClient.getApiService().replyBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void deleteCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // deleteBlogArticle is shared with CircleDetailApiImpl.hideCircle.
        RetrofitClient.getApiService().deleteBlogArticle(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void hideCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // deleteBlogComment is shared with CircleDetailApiImpl.pinCircle and
        // CommentApiImpl.pinComment.
        RetrofitClient.getApiService().deleteBlogComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void pinCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // deleteBlogCommentReply is shared with CircleDetailApiImpl.blockCircle and
        // CommentApiImpl.blockComment.
        RetrofitClient.getApiService().deleteBlogCommentReply(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
