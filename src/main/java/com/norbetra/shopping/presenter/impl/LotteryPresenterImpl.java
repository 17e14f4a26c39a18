/*
 * Runs lottery listing, history, joining, confirming, prize and document-URL requests for a
 * LotteryView. onAttach creates the LotteryApiImpl. Each method forwards its arguments to the
 * matching model call, and a BaseObserver routes the result to one view callback. onDestroy nulls
 * view and model, so requests need a prior onAttach.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.LotteryPastResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;
import com.norbetra.shopping.api.LotteryApi;
import com.norbetra.shopping.api.impl.LotteryApiImpl;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.LotteryPresenter;
import com.norbetra.shopping.view.LotteryView;

import java.util.List;
import java.util.Map;

public class LotteryPresenterImpl implements LotteryPresenter {
    private LotteryView view;
    private LotteryApi model;

    public LotteryPresenterImpl(LotteryView loginView) {
        this.view = loginView;
    }

    @Override
    public void onAttach(Context context) {
        model = new LotteryApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void getLotteries(boolean showLoadingDialog) {
        // The caller's showLoadingDialog is passed straight through as the BaseObserver flag.
        // getPastLotteries fixes that flag to false, and the remaining four calls fix it to true.
        model.getLotteries(new BaseObserver<List<LotteryResponse>>(view, showLoadingDialog) {
            @Override
            public void onSuccess(List<LotteryResponse> lotteryResponseList) {
                view.getLotterySuccess(lotteryResponseList);
            }
        });
    }

    @Override
    public void getPastLotteries(Map<String, Object> params) {
        model.getPastLotteries(params, new BaseObserver<List<LotteryPastResponse>>(view, false) {
            @Override
            public void onSuccess(List<LotteryPastResponse> lotteryPastResponses) {
                view.getLotteryPastSuccess(lotteryPastResponses);
            }
        });
    }

    @Override
    public void joinLottery(Map<String, Object> params) {
        // Joining reports through getSubLotterySuccess and carries no data, because the NullInfo
        // body is dropped.
        model.joinLottery(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getSubLotterySuccess();
            }
        });
    }

    @Override
    public void confirmLottery(Map<String, Object> params) {
        // Confirmation reports through getUnsubLotterySuccess, so that view handler is what runs
        // after confirmLottery.
        model.confirmLottery(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getUnsubLotterySuccess();
            }
        });
    }

    @Override
    public void receiveLotteryPrize(Map<String, Object> params) {
        // Prize receipt reports through getUserLotterySuccess with no payload.
        model.receiveLotteryPrize(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getUserLotterySuccess();
            }
        });
    }

    @Override
    public void getLotteryDocumentUrl(Map<String, Object> params) {
        // The whole DocumentUrlResponse is forwarded, leaving extraction of the URL to the view.
        model.getLotteryDocumentUrl(params, new BaseObserver<DocumentUrlResponse>(view, true) {
            @Override
            public void onSuccess(DocumentUrlResponse response) {
                view.getDocumentUrlSuccess(response);
            }
        });
    }
}
