/*
 * Lists, marks and deletes messages for the message view through MessageApi, wrapping each request
 * in a BaseObserver that forwards results to the view. Listing returns the message list. Marking
 * as read and deleting return no data, and both end in getChangeMessageSuccess. onAttach must run
 * before any request, and onDestroy clears view and model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.MessageApi;
import com.norbetra.shopping.api.impl.MessageApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.MessageResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.MessagePresenter;
import com.norbetra.shopping.view.MessageView;

import java.util.List;
import java.util.Map;

/**
 * 消息 Presenter实现类 view->P->M M->P->view
 */
public class MessagePresenterImpl implements MessagePresenter {
    private MessageView view;
    private MessageApi model;

    public MessagePresenterImpl(MessageView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new MessageApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadMessages(Map<String, Object> params, boolean showDialog) {
        model.getMessages(params, new BaseObserver<List<MessageResponse>>(view, showDialog) {
            @Override
            public void onSuccess(List<MessageResponse> messageResponseList) {
                view.getMessageSuccess(messageResponseList);
            }
        });
    }

    @Override
    public void changeMessage(Map<String, Object> params) {
        // Marking as read sends false to BaseObserver while deletion sends true; apart from that
        // flag, the two success paths are the same.
        model.readMessage(params, new BaseObserver<NullInfo>(view, false) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getChangeMessageSuccess();
            }
        });
    }

    @Override
    public void deleteMessage(Map<String, Object> params) {
        model.deleteMessage(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                // Shares its callback with changeMessage, so the view receives the same signal
                // after a delete as after a read mark.
                view.getChangeMessageSuccess();
            }
        });
    }
}
