/*
 * Declares one action call that takes a parameter map and reports only through a NullInfo
 * callback.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface PerformActionApi {
    void performAction(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
