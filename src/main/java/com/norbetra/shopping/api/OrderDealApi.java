package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.OrderDealResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * getOrderDeals and getOrderDealHistory take no parameters and deliver the same OrderDealResponse
 * list type. Every action on a deal takes a map and delivers NullInfo, so the lists must be
 * reloaded to show its effect.
 */
public interface OrderDealApi {

    /**
     * 获取成交订单列表
     * @param observer
     */
    void getOrderDeals(BaseObserver<List<OrderDealResponse>> observer);

    /**
     * 确认成交
     * @param map
     * @param observer
     */
    void confirmDeal(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 获取成交纪录
     * @param observer
     */
    void getOrderDealHistory(BaseObserver<List<OrderDealResponse>> observer);

    /**
     * 取消成交
     * @param map
     * @param observer
     */
    void cancelDeal(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 评估成交
     * @param map
     * @param observer
     */
    void evaluateDeal(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 退款申请
     * @param map
     * @param observer
     */
    void refundDeal(Map<String, Object> map, BaseObserver<NullInfo> observer);
}
