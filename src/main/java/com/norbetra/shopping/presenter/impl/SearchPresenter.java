/*
 * Serves a SearchView with search history and with goods or store results from a SearchApi made in
 * onAttach. The caller's refresh flag becomes the observer's second argument, and for goods it is
 * also echoed back to the view with the results. onDestroy clears both fields.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.SearchApi;
import com.norbetra.shopping.api.impl.SearchApiImpl;
import com.norbetra.shopping.bean.response.SearchListResponse;
import com.norbetra.shopping.bean.response.SearchStoreListResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.SearchNewsPresenter;
import com.norbetra.shopping.view.SearchView;

import java.util.List;
import java.util.Map;

public class SearchPresenter implements SearchNewsPresenter {

    private SearchApi model;
    private SearchView view;
    public SearchPresenter(SearchView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new SearchApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void loadSearchKeywords() {
        // The history arrives as a plain list of strings and is handed to getSearchContentSuccess
        // unchanged.
        model.getSearchHistory(new BaseObserver<List<String>>(view,true) {
            @Override
            public void onSuccess(List<String> response) {
                view.getSearchContentSuccess(response);
            }
        });
    }

    @Override
    public void searchGoods(Map<String, Object> map, final boolean refresh) {
        // refresh is final so the observer can pass it back to getSearchListSuccess; the 1 between
        // list and flag is a constant, the same on every call.
        model.searchGoods(map,new BaseObserver<List<SearchListResponse>>(view,refresh) {
            @Override
            public void onSuccess(List<SearchListResponse> response) {
                view.getSearchListSuccess(response,1, refresh);
            }
        });
    }

    @Override
    public void searchStores(Map<String, Object> map, boolean refresh) {
        // Unlike searchGoods, the store results reach the view without the refresh flag, which
        // only steers the observer here.
        model.searchStores(map,new BaseObserver<List<SearchStoreListResponse>>(view,refresh) {
            @Override
            public void onSuccess(List<SearchStoreListResponse> response) {
                view.getSearchStoreListSuccess(response);
            }
        });
    }
}
