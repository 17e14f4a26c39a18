/*
 * Declares the receiving-info operations: listing saved receiving info, adding an entry and
 * updating an entry. The list query takes only an observer, while add and update take a
 * String-keyed map and report through a NullInfo observer.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface ReceivingInfoApi {

    /**
     * 获取收获信息列表
     * @param observer
     */
    void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> observer);

    /**
     * 添加收货信息
     * @param map
     * @param observer
     */
    void addReceivingInfo(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 更新收货信息
     * @param map
     * @param observer
     */
    void updateReceivingInfo(Map<String, Object> map, BaseObserver<NullInfo> observer);
}
