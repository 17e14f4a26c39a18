/*
 * Fetches the account detail list for an AccountDetailView. onAttach creates the
 * AccountDetailApiImpl, and loadAccountDetails hands it a BaseObserver that forwards the list to
 * the view. onDestroy drops both references. loadAccountDetails needs onAttach first, because
 * model is null until then.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.bean.response.AccountDetailResponse;
import com.norbetra.shopping.api.AccountDetailApi;
import com.norbetra.shopping.api.impl.AccountDetailApiImpl;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.AccountDetailPresenter;
import com.norbetra.shopping.view.AccountDetailView;

import java.util.List;

public class AccountDetailPresenterImpl implements AccountDetailPresenter {
    private AccountDetailView view;
    private AccountDetailApi model;

    public AccountDetailPresenterImpl(AccountDetailView loginView) {
        this.view = loginView;
    }

    @Override
    public void onAttach(Context context) {
        model = new AccountDetailApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadAccountDetails() {
        // The observer's onSuccess reads the view field when the response arrives, not when the
        // request is made.
        model.getAccountDetails(new BaseObserver<List<AccountDetailResponse>>(view, true) {
            @Override
            public void onSuccess(List<AccountDetailResponse> detailResponseList) {
                view.getAccountDetailSuccess(detailResponseList);
            }
        });
    }
}
