/*
 * Declares join and leave calls for a circle, each taking a parameter map and reporting only
 * through a NullInfo callback.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface CircleActionApi {

    void joinCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void leaveCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
