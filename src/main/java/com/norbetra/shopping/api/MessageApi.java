package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.MessageResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * readMessage and deleteMessage deliver NullInfo, so no updated list comes back from them. Fetch
 * getMessages again to see the change.
 */
public interface MessageApi {

    /**
     * 获取消息列表
     * @param map
     * @param observer
     */
    void getMessages(Map<String, Object> map, BaseObserver<List<MessageResponse>> observer);

    /**
     * 标记消息已读
     * @param map
     * @param observer
     */
    void readMessage(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 删除消息
     * @param map
     * @param observer
     */
    void deleteMessage(Map<String, Object> map, BaseObserver<NullInfo> observer);
}
