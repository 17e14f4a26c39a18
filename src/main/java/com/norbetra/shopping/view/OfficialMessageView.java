/*
 * Receives official messages, unread counts as a list of message list responses, and two ints
 * after a message change call.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.MessageListResponse;
import com.norbetra.shopping.bean.response.OfficialMessageResponse;

import java.util.List;

public interface OfficialMessageView extends BaseView {
    void getMessageSuccess(List<OfficialMessageResponse> bean);

    void getChangeMessageSuccess(int beanOne, int beanTwo);

    void getUnreadCountSuccess(List<MessageListResponse> bean);
}
