/*
 * Publishes a new circle by uploading form parameters and multipart file parts through a feedback
 * repository, then tells the view when the upload succeeds. onAttach creates the model, so it must
 * run before uploadNewCircle. onDestroy clears both the view and the model, so an upload started
 * after it has nothing to send through.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.FileUploadApi;
import com.norbetra.shopping.api.impl.FeedbackRepositoryImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.CirclePresenter;
import com.norbetra.shopping.view.CircleView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 发布新圈子 Presenter实现类 view->P->M M->P->view
 */
public class CirclePresenterImpl implements CirclePresenter {
    private FileUploadApi model;
    private CircleView view;

    public CirclePresenterImpl(CircleView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new FeedbackRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void uploadNewCircle(Map<String, Object> params, List<MultipartBody.Part> partList) {
        model.uploadFiles(params, partList, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                // onDestroy may have cleared view before the response arrives, so in that case the
                // success callback is skipped.
                if (view != null) {
                    view.getNewCircleSuccess();
                }
            }
        });
    }
}
