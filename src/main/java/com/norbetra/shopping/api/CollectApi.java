/*
 * Declares a parameterless read of collected items and a pair of collect and cancel actions that
 * report through NullInfo callbacks.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CollectResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface CollectApi {

    /**
     * Unlike most queries here, this one delivers a single CollectResponse rather than a List and
     * accepts no parameters.
     */
    void getCollectList(BaseObserver<CollectResponse> callback);

    void collectItem(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void cancelCollect(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
