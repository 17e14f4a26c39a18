/*
 * Loads store data for a GoodsCommentView through one StoreEstimateApiImpl. The one-argument
 * loadData fetches a list of estimates, and the two-argument loadData fetches one store info
 * object. Java picks between the overloads only by whether showLoading is passed, and each
 * overload has its own view callback. onAttach must run first because it creates the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.StoreEstimateApi;
import com.norbetra.shopping.api.impl.StoreEstimateApiImpl;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.DataPresenter;
import com.norbetra.shopping.view.GoodsCommentView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：店铺界面--店铺评估管理器
 */
public class StorePresenterImpl implements DataPresenter {

    private GoodsCommentView view;
    private StoreEstimateApi model;

    public StorePresenterImpl(GoodsCommentView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new StoreEstimateApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    /**
     * 获取店铺评估列表
     * @param params
     */
    @Override
    public void loadData(Map<String, Object> params) {
        // This overload passes false as BaseObserver's loading flag, whereas the other overload
        // takes the flag from the caller. The estimate list goes unchanged to
        // getGoodsCommentSuccess.
        model.getStoreEstimateList(params, new BaseObserver<List<StoreEstimateResponse>>(view, false) {
            @Override
            public void onSuccess(List<StoreEstimateResponse> storeEstimateResponses) {
                handleSuccess(storeEstimateResponses);
            }

            public void handleSuccess(List<StoreEstimateResponse> storeEstimateResponses) {
                view.getGoodsCommentSuccess(storeEstimateResponses);
            }
        });
    }

    /**
     * 获取店铺基本信息
     * @param params
     * @param showLoading
     */
    @Override
    public void loadData(Map<String, Object> params, boolean showLoading) {
        // The single StoreInfoResponse goes unchanged to getStoreInfoSuccess. No failure path is
        // overridden, so errors are left to BaseObserver.
        model.getStoreInfoDetail(params, new BaseObserver<StoreInfoResponse>(view, showLoading) {
            @Override
            public void onSuccess(StoreInfoResponse storeInfoResponse) {
                handleSuccess(storeInfoResponse);
            }

            public void handleSuccess(StoreInfoResponse storeInfoResponse) {
                view.getStoreInfoSuccess(storeInfoResponse);
            }
        });
    }
}
