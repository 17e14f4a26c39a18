/*
 * Loads a store detail page. loadStoreInfo fetches the store info, and loadStoreDetails picks one
 * of four model calls by type and sends the resulting list to the view. Types 0 to 2 all end in
 * getStoreAllSuccess, so the view gets their lists the same way whichever call produced them; type
 * 3 goes to getStoreEstimateSuccess instead. isShow is passed straight into each BaseObserver.
 * onAttach must create the model before any load, and onDestroy clears the view and the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.StoreApi;
import com.norbetra.shopping.api.impl.StoreApiImpl;
import com.norbetra.shopping.bean.response.StoreDetailsResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.StoreDetailContract;
import com.norbetra.shopping.view.StoreDetailView;

import java.util.List;
import java.util.Map;

/**
 * 门店详情
 */
public class StoreDetailPresenter implements StoreDetailContract {
    private StoreApi model;
    private StoreDetailView view;

    public StoreDetailPresenter(StoreDetailView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new StoreApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void loadStoreInfo(Map<String, Object> params, boolean isShow) {
        // isShow is forwarded unchanged to BaseObserver, and the StoreInfoResponse goes to
        // getStoreInfoSuccess.
        model.getStoreInfo(params, new BaseObserver(this.view, isShow) {
            @Override
            public void onSuccess(Object o) {
                handleResult((StoreInfoResponse) o);
            }

            public void handleResult(StoreInfoResponse storeInfoResponse) {
                StoreDetailPresenter.this.view.getStoreInfoSuccess(storeInfoResponse);
            }
        });
    }

    @Override
    public void loadStoreDetails(Map<String, Object> params, int type, boolean isShow) {
        // 0、1、2 加载商品列表，3 加载评价列表
        switch (type) {
            // Type 0 calls getStoreDetails, and types 1 and 2 below call getStoreGoods and
            // getStoreCategoryDetails with the same params. All three cast the reply to a list of
            // StoreDetailsResponse.
            case 0:
                model.getStoreDetails(params, new BaseObserver(this.view, isShow) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((List<StoreDetailsResponse>) o);
                    }

                    public void handleResult(List<StoreDetailsResponse> storeDetailsResponse) {
                        StoreDetailPresenter.this.view.getStoreAllSuccess(storeDetailsResponse);
                    }
                });

                break;
            case 1:
                model.getStoreGoods(params, new BaseObserver(this.view, isShow) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((List<StoreDetailsResponse>) o);
                    }

                    public void handleResult(List<StoreDetailsResponse> storeDetailsResponse) {
                        StoreDetailPresenter.this.view.getStoreAllSuccess(storeDetailsResponse);
                    }
                });


                break;
            case 2:
                model.getStoreCategoryDetails(params, new BaseObserver(this.view, isShow) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((List<StoreDetailsResponse>) o);
                    }

                    public void handleResult(List<StoreDetailsResponse> storeDetailsResponse) {
                        StoreDetailPresenter.this.view.getStoreAllSuccess(storeDetailsResponse);
                    }
                });

                break;
            // Type 3 is the only case with a different reply type, a list of
            // StoreEstimateResponse, and a different view callback.
            case 3:
                model.getStoreEstimates(params, new BaseObserver(this.view, isShow) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((List<StoreEstimateResponse>) o);
                    }

                    public void handleResult(List<StoreEstimateResponse> storeDetailsResponse) {
                        StoreDetailPresenter.this.view.getStoreEstimateSuccess(storeDetailsResponse);
                    }
                });

                break;
            // Any other type, such as 4 or -1, makes no request and calls no view method, so the
            // view gets no reply at all.
            default:
                break;
        }
    }
}
