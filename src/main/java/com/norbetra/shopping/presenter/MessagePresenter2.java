/*
 * Declares six void message calls, each taking a request map. changeMessageRead and
 * changeMessageStatus also carry two ints, index and count, alongside the map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of MessagePresenter: the calls its screens make.
 */
public interface MessagePresenter2 extends BasePresenter {
    void loadMessages(Map<String, Object> map);

    void loadSystemMessages(Map<String, Object> map);

    void loadNotices(Map<String, Object> map);

    void changeMessageRead(Map<String, Object> map, int index, int count);

    void changeMessageStatus(Map<String, Object> map, int index, int count);

    void loadUnreadCount(Map<String, Object> map);
}
