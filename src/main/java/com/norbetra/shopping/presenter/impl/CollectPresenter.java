/*
 * Loads and changes a collection list for a CollectView through a CollectApi. onAttach builds the
 * CollectApiImpl model and must run before any call, and onDestroy clears the model and the view.
 * setEnabled fetches the list and passes the CollectResponse on. load and save send a map to
 * collectItem or cancelCollect, and both report through getDeleteCollectSuccess.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.CollectApi;
import com.norbetra.shopping.api.impl.CollectApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CollectResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.SwitchPresenter;
import com.norbetra.shopping.view.CollectView;

import java.util.Map;

public class CollectPresenter implements SwitchPresenter {
    private CollectApi model;
    private CollectView view;

    public CollectPresenter(CollectView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context)
    {
        this.model = new CollectApiImpl();
    }
    @Override
    public void onDestroy()
    {
        this.view = null;
        this.model = null;
    }

    @Override
    public void setEnabled(boolean showLoading){


        // The caller's showLoading value goes straight to BaseObserver, whereas load and save
        // always pass true; no request map is sent.
        this.model.getCollectList(new BaseObserver( this.view,  showLoading) {

            @Override
            public void onSuccess(Object o) {
                handleResult((CollectResponse) o);
            }

            public void handleResult(CollectResponse respons) {
                CollectPresenter.this.view.getCollectSuccess(respons);
            }
        });
    }
    @Override
    public void load(Map<String, Object> map){


        // Success here uses the same view callback as save, so the view receives
        // getDeleteCollectSuccess after either collectItem or cancelCollect.
        this.model.collectItem(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CollectPresenter.this.view.getDeleteCollectSuccess();
            }
        });
    }
    @Override
    public void save(Map<String, Object> map){

        this.model.cancelCollect(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CollectPresenter.this.view.getDeleteCollectSuccess();
            }
        });
    }
}
