/*
 * Declares two report submissions and a cancel and confirm pair, each taking a parameter map and
 * reporting through a NullInfo callback.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface SimpleActionApi {
    void submitReportOne(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void submitReportTwo(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void cancelRequest(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void confirmRequest(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
