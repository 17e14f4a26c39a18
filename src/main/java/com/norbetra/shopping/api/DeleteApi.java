/*
 * Declares one generic delete call whose target can only travel in the parameter map and whose
 * result is a NullInfo callback.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface DeleteApi {

    void deleteItem(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
