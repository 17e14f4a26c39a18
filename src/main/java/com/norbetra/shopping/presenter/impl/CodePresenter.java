/*
 * Sends three kinds of record requests from an AuthCodeView through a RecordApi2 and signals the
 * view on success. onAttach creates the AddressApiImpl2 model and must precede any load call, and
 * onDestroy nulls both fields. Every success handler here checks the view for null first, so a
 * result that arrives after onDestroy is dropped instead of throwing.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.RecordApi2;
import com.norbetra.shopping.api.impl.AddressApiImpl2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.CountPresenter;
import com.norbetra.shopping.view.AuthCodeView;

import java.util.Map;

public class CodePresenter implements CountPresenter {
    private RecordApi2 model;
    private AuthCodeView view;
    public CodePresenter(AuthCodeView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context)
    {
        this.model = new AddressApiImpl2();
    }
    @Override
    public void onDestroy()
    {
        this.view = null;
        this.model = null;
    }
    @Override
    public void loadCount(Map<String, Object> map){


        // addRecord ends in getCodeSuccess, while loadBadge and loadSummary both end in
        // getAuthCodeSuccess, so the view cannot tell those two apart by the callback alone.
        this.model.addRecord(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                // Skips the notification once onDestroy has cleared the view.
                if (CodePresenter.this.view != null) {
                    CodePresenter.this.view.getCodeSuccess();
                }
            }
        });
    }
    @Override
    public void loadBadge(Map<String, Object> map){

        this.model.removeRecord(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                if (CodePresenter.this.view != null) {
                    CodePresenter.this.view.getAuthCodeSuccess();
                }
            }
        });
    }
    @Override
    public void loadSummary(Map<String, Object> map){

        // clearRecords also builds its BaseObserver with true and casts its result to NullInfo
        // without reading it.
        this.model.clearRecords(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                if (CodePresenter.this.view != null) {
                    CodePresenter.this.view.getAuthCodeSuccess();
                }
            }
        });
    }
}
