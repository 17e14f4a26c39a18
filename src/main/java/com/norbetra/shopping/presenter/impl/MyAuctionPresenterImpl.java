/*
 * Fetches the user's auction list through AuctionApi and hands it to the view, passing the
 * caller's showDialog flag straight into BaseObserver. The model is created in onAttach, which
 * must come before loadMyAuctions, and onDestroy clears both model and view.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.AuctionApi;
import com.norbetra.shopping.api.impl.MyAuctionApiImpl;
import com.norbetra.shopping.bean.response.MyAuctionResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.MyAuctionPresenter;
import com.norbetra.shopping.view.MyAuctionView;

import java.util.List;
import java.util.Map;

/**
 * 我的竞拍 Presenter实现类 view->P->M M->P->view
 */
public class MyAuctionPresenterImpl implements MyAuctionPresenter {
    private MyAuctionView view;
    private AuctionApi model;

    public MyAuctionPresenterImpl(MyAuctionView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new MyAuctionApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadMyAuctions(Map<String, Object> params, boolean showDialog) {
        // Params are forwarded unchanged; the presenter adds no keys of its own.
        model.getMyAuctions(params, new BaseObserver<List<MyAuctionResponse>>(view, showDialog) {
            @Override
            public void onSuccess(List<MyAuctionResponse> myAuctionResponseList) {
                view.getMyAuctionSuccess(myAuctionResponseList);
            }
        });
    }
}
