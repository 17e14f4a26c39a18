/*
 * Submits feedback from a FeedbackView through an UploadActionApi, with or without multipart
 * attachments. onAttach creates the SubmitRepositoryImpl model and must come first, and onDestroy
 * clears the model and the view. Both paths cast the result to NullInfo without reading it and
 * call getFeedbackSuccess, so the view sees the same signal for either.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.UploadActionApi;
import com.norbetra.shopping.api.impl.SubmitRepositoryImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.AttachmentPresenter;
import com.norbetra.shopping.view.FeedbackView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class FeedbackPresenter implements AttachmentPresenter {
    private UploadActionApi model;
    private FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context){
        this.model = new SubmitRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }
    @Override
    public void loadAttachment(Map<String, Object> map){
        // This is the text-only path: only the map is sent, with no parts.
        model.submitUpload(map, new BaseObserver( view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo response) {
                FeedbackPresenter.this.view.getFeedbackSuccess();
            }
        });

    }
    @Override
    public void uploadAttachments(Map<String, Object> map, List<MultipartBody.Part> parts){
        // parts are passed to uploadWithFiles alongside the map, and the BaseObserver is again
        // built with true.
        model.uploadWithFiles(map, parts, new BaseObserver( view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo response) {
                FeedbackPresenter.this.view.getFeedbackSuccess();
            }
        });

    }
}
