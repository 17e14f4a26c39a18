/*
 * Declares one submitAction call with the same signature as ActionOnlyApi.submitAction, reporting
 * only through a NullInfo callback.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface SingleActionApi {
    void submitAction(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
