/*
 * Loads and changes official messages for an OfficialMessageView through an OfficialMessageApi
 * created in onAttach. Three list loaders share one view callback, getMessageSuccess, so the view
 * has to track which list it asked for. Two change methods carry the caller's index and count
 * through the async call and hand them back on success. Every observer here gets false as its
 * second argument.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.OfficialMessageApi;
import com.norbetra.shopping.api.impl.MessageApiImpl2;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.MessageListResponse;
import com.norbetra.shopping.bean.response.OfficialMessageResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.MessagePresenter2;
import com.norbetra.shopping.view.OfficialMessageView;

import java.util.List;
import java.util.Map;

public class MessagePresenter implements MessagePresenter2 {
    private OfficialMessageView view;
    private OfficialMessageApi model;
    public MessagePresenter(OfficialMessageView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new MessageApiImpl2();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void loadMessages(Map<String, Object> map) {
        // This and the next two loaders all deliver to getMessageSuccess; if requests overlap, the
        // callback alone does not say which request a list came from.
        model.getOfficialMessages(map,new BaseObserver<List<OfficialMessageResponse>>(view,false) {
            @Override
            public void onSuccess(List<OfficialMessageResponse> response) {
                view.getMessageSuccess(response);
            }
        });
    }

    @Override
    public void loadSystemMessages(Map<String, Object> map) {
        model.getUnreadOfficialMessages(map,new BaseObserver<List<OfficialMessageResponse>>(view,false) {
            @Override
            public void onSuccess(List<OfficialMessageResponse> response) {
                view.getMessageSuccess(response);
            }
        });
    }

    @Override
    public void loadNotices(Map<String, Object> map) {
        model.getReadOfficialMessages(map, new BaseObserver<List<OfficialMessageResponse>>(view,false) {
            @Override
            public void onSuccess(List<OfficialMessageResponse> response) {
                view.getMessageSuccess(response);
            }
        });
    }

    @Override
    public void changeMessageRead(Map<String, Object> map, final int index, final int count) {
        // index and count are final so the anonymous observer can capture them; they are not sent
        // to the server, only echoed to the view on success, e.g. index 3 and count 1 come back as
        // getChangeMessageSuccess(3, 1).
        model.markMessageRead(map, new BaseObserver<NullInfo>(view,false) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getChangeMessageSuccess(index, count);
            }
        });
    }

    @Override
    public void changeMessageStatus(Map<String, Object> map, final int index, final int count) {
        // Deleting reports through the same getChangeMessageSuccess callback as marking read, so
        // the view handles both outcomes alike.
        model.deleteOfficialMessage(map, new BaseObserver<NullInfo>(view,false) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getChangeMessageSuccess(index, count);
            }
        });
    }

    @Override
    public void loadUnreadCount(Map<String, Object> map) {
        // No count is computed here; the whole list from getMessageList is passed to
        // getUnreadCountSuccess.
        model.getMessageList(map,new BaseObserver<List<MessageListResponse>>(view,false) {
            @Override
            public void onSuccess(List<MessageListResponse> response) {
                view.getUnreadCountSuccess(response);
            }
        });
    }
}
