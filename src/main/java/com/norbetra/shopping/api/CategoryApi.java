/*
 * Declares two category queries that both deliver lists of CategoryResponse. Because the element
 * type is shared, one callback type handles the results of either getCategories or
 * getSubCategories.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface CategoryApi {

    void getCategories(Map<String, Object> params, BaseObserver<List<CategoryResponse>> callback);

    /**
     * Has the same parameter and callback shape as getCategories, so only the entries in the map
     * tell the two requests apart.
     */
    void getSubCategories(Map<String, Object> params, BaseObserver<List<CategoryResponse>> callback);
}
