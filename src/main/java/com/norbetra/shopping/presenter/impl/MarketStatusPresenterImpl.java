/*
 * Handles a market application: one method submits the application map through applyMarket, and
 * another fetches the current application status. Each forwards its response to the view. The
 * model is built in onAttach, and both it and the view are cleared in onDestroy, so requests
 * belong between those two calls.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.MarketApplyApi;
import com.norbetra.shopping.api.impl.MarketNewApiImpl;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MarketNewResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.MarketNewPresenter;
import com.norbetra.shopping.view.MarketNewView;

import java.util.Map;

/**
 * 市场申请 view->P->M M->P->view
 */
public class MarketStatusPresenterImpl implements MarketNewPresenter {
    private MarketNewView view;
    private MarketApplyApi model;

    public MarketStatusPresenterImpl(MarketNewView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new MarketNewApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadMarketNew(Map<String, Object> map) {
        // Submission passes false to BaseObserver while the status query below passes true, so the
        // two requests differ in that flag.
        model.applyMarket(map, new BaseObserver<MarketNewResponse>(view, false) {
            @Override
            public void onSuccess(MarketNewResponse marketNewResponse) {
                view.getMarketSuccess(marketNewResponse);
            }
        });
    }

    @Override
    public void loadApplyStatus() {
        model.getApplyStatus(new BaseObserver<ApplyStatusResponse>(view, true) {
            @Override
            public void onSuccess(ApplyStatusResponse applyStatusResponse) {
                view.getApplyStatusSuccess(applyStatusResponse);
            }
        });
    }
}
