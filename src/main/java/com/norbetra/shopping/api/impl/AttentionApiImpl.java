/*
 * Implements AttentionApi by handing each params map to one ApiService endpoint. The request
 * subscribes on the RxJava IO scheduler and delivers the result to the BaseObserver on the Android
 * main thread. Four methods fetch lists of AttentionResponse, and one sends an update with a
 * NullInfo result. The pairs are as written: getAttentionList calls listFocusUsers,
 * getFollowingList calls listBlogLikeUsers, getFansList calls listFanUsers and
 * getMutualAttentionList calls listArticleLikeUsers.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.AttentionApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.AttentionResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Follow lists and the follow switch, for AttentionPresenterImpl.
 */
public class AttentionApiImpl implements AttentionApi {
    @Override
    public void getAttentionList(Map<String, Object> params, BaseObserver<List<AttentionResponse>> callback) {
        RetrofitClient.getApiService().listFocusUsers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getFollowingList(Map<String, Object> params, BaseObserver<List<AttentionResponse>> callback) {
        // Which users come back depends only on listBlogLikeUsers and the keys in params; no
        // filtering happens here.
        RetrofitClient.getApiService().listBlogLikeUsers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getFansList(Map<String, Object> params, BaseObserver<List<AttentionResponse>> callback) {
        RetrofitClient.getApiService().listFanUsers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getMutualAttentionList(Map<String, Object> params, BaseObserver<List<AttentionResponse>> callback) {
        RetrofitClient.getApiService().listArticleLikeUsers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void cancelAttention(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // No flag is added here, so whether the update follows or unfollows must travel in the
        // caller's params; NewsRepositoryImpl.uncollectNews sends the same endpoint.
        RetrofitClient.getApiService().updateFocusUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
