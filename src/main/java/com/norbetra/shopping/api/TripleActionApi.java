/*
 * Declares save, publish and delete calls for drafts, each sending a parameter map and reporting
 * only through a NullInfo callback.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface TripleActionApi {
    void saveDraft(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void publishDraft(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void deleteDraft(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
