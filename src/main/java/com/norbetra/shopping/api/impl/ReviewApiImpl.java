/*
 * Sends the caller's map to applyAuthor as DeleteApi's single deleteItem method; the request runs
 * on the Rx io pool and the NullInfo result or error reaches the callback on the Android main
 * thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.DeleteApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The author application, for ApplyPresenter.
 */
public class ReviewApiImpl implements DeleteApi {
    @Override
    public void deleteItem(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().applyAuthor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
