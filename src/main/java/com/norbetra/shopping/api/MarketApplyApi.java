/*
 * Covers the market application flow: one call reads the current application status with no input,
 * and the other submits an application from a String-keyed map.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MarketNewResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface MarketApplyApi {

    /**
     * 获取市场申请状态
     * @param observer
     */
    void getApplyStatus(BaseObserver<ApplyStatusResponse> observer);

    /**
     * 市场申请
     * @param map
     * @param observer
     */
    void applyMarket(Map<String, Object> map, BaseObserver<MarketNewResponse> observer);
}
