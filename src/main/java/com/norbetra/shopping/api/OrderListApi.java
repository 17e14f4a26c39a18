package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * The order list and the actions on each listed order. getOrders is the only method that delivers
 * orders. The action methods deliver NullInfo or a payment type, so after an action the list must
 * be reloaded with getOrders to show the new state. The action methods repeat OrderDetailApi's
 * signatures one for one. payByStore and confirmStorePay share StorePayResponse. getOrderString
 * delivers a String and payByWechat a WxPaymentResonse.
 */
public interface OrderListApi {

    /***
     * 获取用户的所有订单、待付款、待收货、退货列表
     * @param map
     * @param observer
     */
    void getOrders(Map<String, Object> map, BaseObserver<List<OrderResponse>> observer);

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
