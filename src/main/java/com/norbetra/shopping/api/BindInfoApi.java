/*
 * Pairs a binding write that reports through a NullInfo callback with a parameterless read that
 * delivers the binding as a BindInfoResponse.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BindInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface BindInfoApi {

    void bindInfo(Map<String, Object> params, BaseObserver<NullInfo> callback);

    /**
     * Takes no parameter map, so the caller cannot select which binding is read.
     */
    void getBindInfo(BaseObserver<BindInfoResponse> callback);
}
