/*
 * Declares an estimate list query and a single store info read, using the StoreEstimateResponse
 * and StoreInfoResponse types also used by StoreApi.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface StoreEstimateApi {

    void getStoreEstimateList(Map<String, Object> params, BaseObserver<List<StoreEstimateResponse>> callback);

    /**
     * Delivers the same StoreInfoResponse type as StoreApi.getStoreInfo.
     */
    void getStoreInfoDetail(Map<String, Object> params, BaseObserver<StoreInfoResponse> callback);
}
