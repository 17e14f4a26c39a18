/*
 * Fetches one RecordResponse for a RecordView: onAttach builds a RecordApiImpl, loadRecord asks it
 * for the records and forwards the result on success, and onDestroy clears both references.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.RecordApi;
import com.norbetra.shopping.api.impl.RecordApiImpl;
import com.norbetra.shopping.bean.response.RecordResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.view.RecordView;

/**
 * The class has the same simple name as the interface it implements, so the interface must be
 * written fully qualified.
 */
public class RecordPresenter implements com.norbetra.shopping.presenter.RecordPresenter {
    private RecordApi model;
    private RecordView view;
    public RecordPresenter(RecordView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new RecordApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void loadRecord() {
        model.getRecords(new BaseObserver<RecordResponse>(view,true) {
            @Override
            public void onSuccess(RecordResponse response) {
                view.getRecordSuccess(response);
            }
        });
    }
}
