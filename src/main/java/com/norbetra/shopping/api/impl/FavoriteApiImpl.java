/*
 * Sends four report-style requests for SimpleActionApi by handing the caller's parameter map
 * unchanged to one ShoppingApi endpoint, which it gets from RetrofitClient. Every method
 * subscribes the caller's BaseObserver<NullInfo>. The request runs on the Schedulers.io()
 * scheduler, and results and errors are delivered on the Android main thread. The class keeps no
 * state, so its calls are independent and may be made in any order.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.SimpleActionApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FavoriteApiImpl implements SimpleActionApi {
    @Override
    public void submitReportOne(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        // Each method builds a fresh request from getApiService() on every call, and nothing here
        // caches a result, so calling one twice sends two requests.
        RetrofitClient.getApiService().reportIrregularArticle(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void submitReportTwo(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().reportIrregularArticleComment(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancelRequest(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        // A caller that needs the blog report endpoints, reportIrregularBlog and
        // reportIrregularBlogComment, reaches them through cancelRequest and confirmRequest.
        RetrofitClient.getApiService().reportIrregularBlog(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void confirmRequest(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().reportIrregularBlogComment(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
