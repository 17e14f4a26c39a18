/*
 * Declares a single action that takes a parameter map and reports its outcome only through a
 * NullInfo callback.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface ActionOnlyApi {
    void submitAction(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
