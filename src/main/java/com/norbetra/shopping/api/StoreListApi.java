/*
 * Declares one store list query that takes a parameter map and delivers StoreResponse entries
 * through a BaseObserver.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.StoreResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface StoreListApi {

    void getStoreList(Map<String, Object> params, BaseObserver<List<StoreResponse>> callback);

}
