/*
 * Makes search calls for SearchApi. Search history takes no parameters at all, while goods and
 * store searches forward the caller's map unchanged to searchItems and searchStoreItems. Each
 * request runs on the Schedulers.io() scheduler, and the result list reaches the observer on the
 * Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.SearchApi;
import com.norbetra.shopping.bean.response.SearchListResponse;
import com.norbetra.shopping.bean.response.SearchStoreListResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchApiImpl implements SearchApi {
    @Override
    public void getSearchHistory(BaseObserver<List<String>> observer) {
        // The history request carries nothing from this class, with no user id and no paging keys
        // added, unlike the user-scoped calls elsewhere.
        RetrofitClient.getApiService().listSearchContexts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void searchGoods(Map<String, Object> parameters, BaseObserver<List<SearchListResponse>> observer) {
        RetrofitClient.getApiService().searchItems(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Store results use SearchStoreListResponse, an item type different from that of searchGoods,
     * so each search needs its own observer.
     */
    @Override
    public void searchStores(Map<String, Object> parameters, BaseObserver<List<SearchStoreListResponse>> observer) {
        RetrofitClient.getApiService().searchStoreItems(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
