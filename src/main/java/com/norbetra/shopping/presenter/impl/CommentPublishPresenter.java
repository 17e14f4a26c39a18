/*
 * Publishes a comment for a CommentView through a FileUploadApi2, either as a plain request map or
 * as a map plus multipart file parts. onAttach creates the UploadApiImpl model and must precede
 * both calls, and onDestroy clears the model and the view. Both paths end in the same
 * getCommentSuccess callback, so the view does not learn which one ran.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.FileUploadApi2;
import com.norbetra.shopping.api.impl.UploadApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.UploadPresenter;
import com.norbetra.shopping.view.CommentView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class CommentPublishPresenter implements UploadPresenter {
    private FileUploadApi2 model;
    private CommentView view;

    public CommentPublishPresenter(CommentView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context)
    {
        this.model = new UploadApiImpl();
    }
    @Override
    public void onDestroy()
    {
        this.view = null;
        this.model = null;
    }
    @Override
    public void uploadFile(Map<String, Object> map){
        // submitForm receives only the map, with no file parts.
        this.model.submitForm(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPublishPresenter.this.view.getCommentSuccess();
            }
        });
    }
    @Override
    public void uploadFiles(Map<String, Object> map, List<MultipartBody.Part> parts){

        // The parts list is passed to the model alongside the map; the result is cast to NullInfo
        // and otherwise unused.
        this.model.uploadFiles(map, parts, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPublishPresenter.this.view.getCommentSuccess();
            }
        });
    }
}
