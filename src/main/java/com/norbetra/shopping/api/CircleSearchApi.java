/*
 * Declares a circle search and a reference-goods lookup. Each takes a parameter map and delivers a
 * typed list through a BaseObserver.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.CircleSearchResponse;
import com.norbetra.shopping.bean.response.ReferenceGoodsResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface CircleSearchApi {

    void searchCircles(Map<String, Object> params, BaseObserver<List<CircleSearchResponse>> callback);

    /**
     * Reference goods come back as ReferenceGoodsResponse entries, a different type from the
     * search results.
     */
    void getReferenceGoods(Map<String, Object> params, BaseObserver<List<ReferenceGoodsResponse>> callback);
}
