/*
 * Loads search results and reference goods for a ReferenceGoodsView through a CircleSearchApi.
 * onAttach creates the CircleSearchApiImpl model that both calls need, and onDestroy clears the
 * model and the view. Each method passes the caller's showLoading flag straight to BaseObserver,
 * so the caller decides that setting per request.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.CircleSearchApi;
import com.norbetra.shopping.api.impl.CircleSearchApiImpl;
import com.norbetra.shopping.bean.response.CircleSearchResponse;
import com.norbetra.shopping.bean.response.ReferenceGoodsResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.RefreshPresenter;
import com.norbetra.shopping.view.ReferenceGoodsView;

import java.util.List;
import java.util.Map;

public class SearchPresenter2 implements RefreshPresenter {
    private CircleSearchApi model;
    private ReferenceGoodsView view;

    public SearchPresenter2(ReferenceGoodsView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context)
    {
        this.model = new CircleSearchApiImpl();
    }
    @Override
    public void onDestroy()
    {
        this.view = null;
        this.model = null;
    }
    @Override
    public void reload(Map<String, Object> map, boolean showLoading){
        // searchCircles returns a raw List treated as List<CircleSearchResponse>, so its element
        // types are only checked when the view reads them.
        this.model.searchCircles(map, new BaseObserver( this.view,  showLoading) {

            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }

            public void handleResult(List<CircleSearchResponse> respons) {
                SearchPresenter2.this.view.getSearchSuccess(respons);
            }
        });
    }

    @Override
    public void reloadAll(Map<String, Object> map, boolean showLoading){


        // Same shape as reload, but the request goes through getReferenceGoods and ends in
        // getReferenceGoodsSuccess.
        this.model.getReferenceGoods(map, new BaseObserver( this.view,  showLoading) {

            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }

            public void handleResult(List<ReferenceGoodsResponse> respons) {
                SearchPresenter2.this.view.getReferenceGoodsSuccess(respons);
            }
        });
    }
}
