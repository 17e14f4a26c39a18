/*
 * Implements NewsApi as ten pass-through calls. Each hands the map to one ApiService endpoint,
 * subscribes on the RxJava IO scheduler and delivers the result to the observer on the Android
 * main thread. The pairs are as the code writes them: getComments calls publishArticleComment,
 * likeNews replyArticleComment, unlikeNews likeArticle, collectNews likeArticleComment,
 * uncollectNews updateFocusUser, shareNews deleteNewsArticle, reportNews deleteArticleComment and
 * commentNews deleteArticleCommentReply.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.NewsApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.bean.response.NewsDetailsResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Article detail calls for NewsPresenterImpl.
 */
public class NewsRepositoryImpl implements NewsApi {
    @Override
    public void getNewsDetails(Map<String, Object> map, BaseObserver<NewsDetailsResponse> observer) {
        // getNewsDetails returns one NewsDetailsResponse; which article is fetched depends only on
        // the keys in map.
        RetrofitClient.getApiService().getNewsDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getComments(Map<String, Object> map, BaseObserver<List<CommentsBeanResponse>> observer) {
        // The callback is typed as a list of CommentsBeanResponse, and the request goes to
        // publishArticleComment, so callers get whatever list that endpoint returns for map.
        RetrofitClient.getApiService().publishArticleComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void likeNews(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().replyArticleComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void unlikeNews(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // unlikeNews calls likeArticle, so any like or unlike choice must travel in map.
        RetrofitClient.getApiService().likeArticle(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void collectNews(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().likeArticleComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void uncollectNews(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // updateFocusUser is also the endpoint behind AttentionApiImpl.cancelAttention, so both
        // send the same request shape with their own maps.
        RetrofitClient.getApiService().updateFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void shareNews(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // shareNews reaches deleteNewsArticle with the caller's map unchanged; nothing is shared
        // or built locally.
        RetrofitClient.getApiService().deleteNewsArticle(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void reportNews(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteArticleComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void commentNews(Map<String, Object> map, BaseObserver<NullInfo> observer) {
        // commentNews sends deleteArticleCommentReply, so the map must carry whatever keys that
        // endpoint expects.
        RetrofitClient.getApiService().deleteArticleCommentReply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCommentReplies(Map<String, Object> map, BaseObserver<List<CommentsBeanResponse>> observer) {
        // getCommentReplies reads listArticleComments; whether a thread or a top-level list comes
        // back is decided only by the keys in map.
        RetrofitClient.getApiService().listArticleComments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
