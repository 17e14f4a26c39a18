/*
 * Fetches category lists for CategoryApi callers. getCategories reads listNewsCategories and
 * getSubCategories reads listCategoryItems, and each passes the caller's map on unchanged. Both
 * subscribe on Schedulers.io() and deliver a List<CategoryResponse> on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.CategoryApi;
import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class CategoryApiImpl implements CategoryApi {
    @Override
    public void getCategories(Map<String, Object> params, BaseObserver<java.util.List<CategoryResponse>> callback) {
        RetrofitClient.getApiService().listNewsCategories(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getSubCategories(Map<String, Object> params, BaseObserver<java.util.List<CategoryResponse>> callback) {
        // This does not use results from getCategories, so any parent selection has to be carried
        // in params.
        RetrofitClient.getApiService().listCategoryItems(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
