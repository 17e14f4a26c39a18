/*
 * Loads the store list: loadStoreAll sends params to getStoreList and hands the returned list of
 * StoreResponse to the view's getStoreAllSuccess. The model is created in onAttach, which must
 * come first, and onDestroy clears the view and the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.StoreListApi;
import com.norbetra.shopping.api.impl.StoreListApiImpl;
import com.norbetra.shopping.bean.response.StoreResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.StoreAllPresenter;
import com.norbetra.shopping.view.StoreListView;

import java.util.List;
import java.util.Map;

/**
 * 门店列表
 */
public class StoreListPresenter implements StoreAllPresenter {
    private StoreListApi model;
    private StoreListView view;

    public StoreListPresenter(StoreListView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new StoreListApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void loadStoreAll(Map<String, Object> params, boolean isShow) {
        // isShow is passed unchanged into BaseObserver. The reply is cast to a list of
        // StoreResponse and forwarded as is, including when it is empty.
        model.getStoreList(params, new BaseObserver(this.view, isShow) {
            @Override
            public void onSuccess(Object data) {
                handleResult((List<StoreResponse>) data);
            }

            public void handleResult(List<StoreResponse> shoppingCartResponses) {
                StoreListPresenter.this.view.getStoreAllSuccess(shoppingCartResponses);
            }
        });
    }
}
