/*
 * Holds an EmptyView and a MarkerApi with the same lifecycle as the other presenters: onAttach
 * creates an EmptyApiImpl and onDestroy clears both fields. No method issues a request, so the
 * model is never called here.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.MarkerApi;
import com.norbetra.shopping.api.impl.EmptyApiImpl;
import com.norbetra.shopping.presenter.EmptyPresenterContract;
import com.norbetra.shopping.view.EmptyView;

public class EmptyPresenter implements EmptyPresenterContract {

    private MarkerApi model;
    private EmptyView view;
    public EmptyPresenter(EmptyView view) {
        this.view = view;
    }
    @Override
    public void onAttach(Context context) {
        model = new EmptyApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;

    }
}
