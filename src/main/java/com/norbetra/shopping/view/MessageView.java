/*
 * Receives a message list, plus a data-free signal after a message change call.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.MessageResponse;

import java.util.List;

public interface MessageView extends BaseView {
    void getMessageSuccess(List<MessageResponse> bean);

    void getChangeMessageSuccess();
}
