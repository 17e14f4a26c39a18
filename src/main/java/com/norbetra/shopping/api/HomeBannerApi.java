/*
 * Declares a parameterless home banner query and a recommended-store query driven by a parameter
 * map.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.bean.response.StoreResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface HomeBannerApi {

    void getHomeBanners(BaseObserver<List<HomeBannerResponse>> callback);

    /**
     * Shares StoreResponse with StoreListApi.getStoreList, so the same item handling can serve
     * both results.
     */
    void getRecommendStores(Map<String, Object> params, BaseObserver<List<StoreResponse>> callback);
}
