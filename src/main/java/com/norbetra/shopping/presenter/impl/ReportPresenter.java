/*
 * Submits four kinds of report for a ReportView through a SimpleActionApi built in onAttach. Each
 * method passes the caller's map to one API call and, on success, calls the same getReportSuccess,
 * so the view cannot tell from the callback which report finished.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.SimpleActionApi;
import com.norbetra.shopping.api.impl.FavoriteApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.view.ReportView;

import java.util.Map;

/**
 * The interface shares this class's simple name, hence the fully qualified form.
 */
public class ReportPresenter implements com.norbetra.shopping.presenter.ReportPresenter {
    private ReportView view;
    private SimpleActionApi model;
    public ReportPresenter(ReportView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new FavoriteApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void reportProblem(Map<String, Object> map) {
        model.submitReportOne(map, new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getReportSuccess();
            }
        });
    }

    @Override
    public void reportUser(Map<String, Object> map) {
        model.submitReportTwo(map, new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getReportSuccess();
            }
        });
    }

    @Override
    public void reportComment(Map<String, Object> map) {
        // reportComment goes through cancelRequest and reportShop below through confirmRequest;
        // the map is forwarded without any check here.
        model.cancelRequest(map,new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getReportSuccess();
            }
        });
    }

    @Override
    public void reportShop(Map<String, Object> map) {
        model.confirmRequest(map, new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getReportSuccess();
            }
        });
    }
}
