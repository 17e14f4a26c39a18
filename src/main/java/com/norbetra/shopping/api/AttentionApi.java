/*
 * Declares four attention-list queries and a cancel call. Each method takes a string-keyed
 * parameter map and hands its result to a BaseObserver instead of returning it. The four list
 * queries share AttentionResponse as the element type, so one callback type can serve any of them.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.AttentionResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface AttentionApi {

    void getAttentionList(Map<String, Object> params, BaseObserver<List<AttentionResponse>> callback);

    void getFollowingList(Map<String, Object> params, BaseObserver<List<AttentionResponse>> callback);

    void getFansList(Map<String, Object> params, BaseObserver<List<AttentionResponse>> callback);

    void getMutualAttentionList(Map<String, Object> params, BaseObserver<List<AttentionResponse>> callback);

    /**
     * The callback type here is NullInfo rather than AttentionResponse, so updated list contents
     * come only from the list queries.
     */
    void cancelAttention(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
