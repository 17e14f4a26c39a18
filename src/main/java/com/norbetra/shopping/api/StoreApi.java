/*
 * Declares store reads: a single store info object; detail, goods and category-detail lists that
 * all share StoreDetailsResponse; and an estimate list. Each call selects its data through a
 * parameter map and delivers the result to a BaseObserver.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.StoreDetailsResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface StoreApi {

    void getStoreInfo(Map<String, Object> params, BaseObserver<StoreInfoResponse> callback);

    void getStoreDetails(Map<String, Object> params, BaseObserver<List<StoreDetailsResponse>> callback);

    /**
     * Goods come back as StoreDetailsResponse, the same element type as getStoreDetails, so one
     * adapter type can hold either list.
     */
    void getStoreGoods(Map<String, Object> params, BaseObserver<List<StoreDetailsResponse>> callback);

    void getStoreCategoryDetails(Map<String, Object> params, BaseObserver<List<StoreDetailsResponse>> callback);

    /**
     * Estimate results share StoreEstimateResponse with StoreEstimateApi.getStoreEstimateList.
     */
    void getStoreEstimates(Map<String, Object> params, BaseObserver<List<StoreEstimateResponse>> callback);
}
