/*
 * Runs two searches for CircleSearchApi. searchCircles goes through searchUsers and
 * getReferenceGoods through searchReferenceItems, each with the caller's map unchanged. The
 * results, List<CircleSearchResponse> and List<ReferenceGoodsResponse>, are fetched on
 * Schedulers.io() and delivered on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.CircleSearchApi;
import com.norbetra.shopping.bean.response.CircleSearchResponse;
import com.norbetra.shopping.bean.response.ReferenceGoodsResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class CircleSearchApiImpl implements CircleSearchApi {
    @Override
    public void searchCircles(Map<String, Object> params, BaseObserver<java.util.List<CircleSearchResponse>> callback) {
        // Any query text must already be in params, because this method adds no keys.
        RetrofitClient.getApiService().searchUsers(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getReferenceGoods(Map<String, Object> params, BaseObserver<java.util.List<ReferenceGoodsResponse>> callback) {
        RetrofitClient.getApiService().searchReferenceItems(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
