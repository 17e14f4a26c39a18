/*
 * Loads the discount list for a DiscountView through a DiscountApi. onAttach creates the
 * DiscountRepositoryImpl model that refresh needs, and onDestroy clears the model and the view.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.DiscountApi;
import com.norbetra.shopping.api.impl.DiscountRepositoryImpl;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.RefreshOnlyPresenter;
import com.norbetra.shopping.view.DiscountView;

import java.util.List;

public class DiscountPresenter implements RefreshOnlyPresenter {
    private DiscountApi model;
    private DiscountView view;

    public DiscountPresenter(DiscountView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new DiscountRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }
    @Override
    public void refresh() {
        // No request data is sent. The result is a raw List treated as List<DiscountResponse> and
        // passed whole to getDiscountSuccess, so an empty list reaches the view unchanged.
        model.getDiscounts(new BaseObserver( view,   true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }

            public void handleResult(List<DiscountResponse> response) {
                        DiscountPresenter.this.view.getDiscountSuccess(response);
            }
        });
    }
}
