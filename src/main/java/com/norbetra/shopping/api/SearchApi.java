/*
 * Declares goods and store searches driven by a parameter map, plus a parameterless history read
 * that delivers plain strings.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.SearchListResponse;
import com.norbetra.shopping.bean.response.SearchStoreListResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface SearchApi {

    void searchGoods(Map<String, Object> params, BaseObserver<List<SearchListResponse>> callback);

    void searchStores(Map<String, Object> params, BaseObserver<List<SearchStoreListResponse>> callback);

    /**
     * History entries are bare Strings with no wrapper type, and no parameters select which
     * history is read.
     */
    void getSearchHistory(BaseObserver<List<String>> callback);
}
