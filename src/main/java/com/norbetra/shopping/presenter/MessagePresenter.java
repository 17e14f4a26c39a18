package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of MessagePresenterImpl: the calls its screens make.
 */
public interface MessagePresenter extends BasePresenter {
    void loadMessages(Map<String, Object> params, boolean showDialog);

    void changeMessage(Map<String, Object> params);

    void deleteMessage(Map<String, Object> params);
}
