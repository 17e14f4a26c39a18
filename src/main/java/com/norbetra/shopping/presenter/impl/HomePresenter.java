/*
 * Feeds the home page: loadStoreBanner fetches banner entries, and loadStore fetches recommended
 * stores using the given parameters. Each hands its list straight to the view. onAttach creates
 * the model and must run before either load, and onDestroy sets the view and the model to null.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.HomeBannerApi;
import com.norbetra.shopping.api.impl.HomeApiImpl;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.bean.response.StoreResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.HomeContract;
import com.norbetra.shopping.view.StoreBannerView;

import java.util.List;
import java.util.Map;

/**
 * 首页banner和商家列表
 */
public class HomePresenter implements HomeContract {
    private HomeBannerApi model;
    private StoreBannerView view;

    public HomePresenter(StoreBannerView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new HomeApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void loadStoreBanner() {
        // The reply is cast to a list of HomeBannerResponse and passed to getStoreBannerSuccess as
        // is, with no filtering.
        model.getHomeBanners(new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((List<HomeBannerResponse>) o);
            }

            public void handleResult(List<HomeBannerResponse> storeBannerResponses) {
                HomePresenter.this.view.getStoreBannerSuccess(storeBannerResponses);
            }
        });
    }

    @Override
    public void loadStore(Map<String,Object> paramers) {
        // paramers goes to getRecommendStores unchanged, and the resulting list of StoreResponse
        // goes to getStoreSuccess.
        model.getRecommendStores(paramers,new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((List<StoreResponse>) o);
            }

            public void handleResult(List<StoreResponse> storeResponse) {
                HomePresenter.this.view.getStoreSuccess(storeResponse);
            }
        });
    }
}
