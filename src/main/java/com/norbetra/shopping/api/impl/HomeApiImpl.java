/*
 * Implements HomeBannerApi with two ApiService calls, each subscribed on the RxJava IO scheduler,
 * with the list result delivered to the BaseObserver on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.HomeBannerApi;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.bean.response.StoreResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Store home calls for HomePresenter: the store banners and the store list.
 */
public class HomeApiImpl implements HomeBannerApi {
    @Override
    public void getHomeBanners(BaseObserver<List<HomeBannerResponse>> callback) {
        // listStoreBanners takes no parameters, so the caller cannot narrow the banner list.
        RetrofitClient.getApiService().listStoreBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getRecommendStores(Map<String, Object> params, BaseObserver<List<StoreResponse>> callback) {
        // getRecommendStores forwards params unchanged to listStores, so any filter or paging must
        // already be in that map.
        RetrofitClient.getApiService().listStores(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
