/*
 * Declares add, remove and clear calls for records, all reporting through NullInfo callbacks.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface RecordApi2 {

    void addRecord(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void removeRecord(Map<String, Object> params, BaseObserver<NullInfo> callback);

    /**
     * Clearing still takes a parameter map, like add and remove.
     */
    void clearRecords(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
