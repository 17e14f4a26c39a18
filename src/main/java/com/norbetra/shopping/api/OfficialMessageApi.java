package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.MessageListResponse;
import com.norbetra.shopping.bean.response.OfficialMessageResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * getOfficialMessages, getUnreadOfficialMessages and getReadOfficialMessages all deliver
 * OfficialMessageResponse lists, while getMessageList delivers MessageListResponse.
 * markMessageRead and deleteOfficialMessage deliver NullInfo, so the read and unread lists must be
 * fetched again to reflect them.
 */
public interface OfficialMessageApi {

    /**
     * 获取所有官方消息
     * @param map
     * @param observer
     */
    void getOfficialMessages(Map<String, Object> map, BaseObserver<List<OfficialMessageResponse>> observer);

    /***
     * 获取未读官方消息
     * @param map
     * @param observer
     */
    void getUnreadOfficialMessages(Map<String, Object> map, BaseObserver<List<OfficialMessageResponse>> observer);

    /**
     * 获取已读官方消息
     * @param map
     * @param observer
     */
    void getReadOfficialMessages(Map<String, Object> map, BaseObserver<List<OfficialMessageResponse>> observer);

    /**
     * 标识消息已读
     * @param map
     * @param observer
     */
    void markMessageRead(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 删除官方消息
     * @param map
     * @param observer
     */
    void deleteOfficialMessage(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 获取官方消息列表
     * @param map
     * @param observer
     */
    void getMessageList(Map<String, Object> map, BaseObserver<List<MessageListResponse>> observer);
}
