package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderDetailsResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

/**
 * Actions on one order. It declares the same action methods as OrderListApi, adds
 * getServiceAccount and getOrderDetails, and lacks getOrders, so a change to a shared action has
 * to be made in both. payByStore and confirmStorePay both deliver StorePayResponse. Each action
 * delivering NullInfo returns no updated order, so the detail must be reloaded with
 * getOrderDetails afterwards. getOrderString delivers a plain String, and payByWechat delivers a
 * WxPaymentResonse.
 */
public interface OrderDetailApi {

    /**
     * 获取服务账号
     * @param observer
     */
    void getServiceAccount(BaseObserver<ServiceAccontResponse> observer);

    /**
     * 获取订单的详情
     * @param map
     * @param observer
     */
    void getOrderDetails(Map<String, Object> map, BaseObserver<OrderDetailsResponse> observer);

    /**
     * 取消订单
     * @param map
     * @param observer
     */
    void cancelOrder(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 支付订单
     * @param map
     * @param observer
     */
    void payOrder(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 确认收货
     * @param map
     * @param observer
     */
    void confirmReceipt(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /***
     * 申请售后
     * @param map
     * @param observer
     */
    void applyRefund(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 取消退货
     * @param map
     * @param observer
     */
    void cancelRefund(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 删除订单
     * @param map
     * @param observer
     */
    void deleteOrder(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 评估订单
     * @param map
     * @param observer
     */
    void evaluateOrder(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 商店支付
     * @param map
     * @param observer
     */
    void payByStore(Map<String, Object> map, BaseObserver<StorePayResponse> observer);

    /**
     * 商店支付成功
     * @param map
     * @param observer
     */
    void confirmStorePay(Map<String, Object> map, BaseObserver<StorePayResponse> observer);

    /**
     * 余额支付
     * @param map
     * @param observer
     */
    void payByBalance(Map<String, Object> map, BaseObserver<BalancePayResponse> observer);

    /**
     * 提醒发货
     * @param map
     * @param observer
     */
    void urgeShipment(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 订单提醒
     * @param map
     * @param observer
     */
    void remindOrder(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 获取支付串
     * @param map
     * @param observer
     */
    void getOrderString(Map<String, Object> map, BaseObserver<String> observer);

    /**
     * 微信APP支付
     * @param map
     * @param observer
     */
    void payByWechat(Map<String, Object> map, BaseObserver<WxPaymentResonse> observer);
}
