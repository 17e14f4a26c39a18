/*
 * Declares order listing, cancelling, paying and confirming. Each is a family of three overloads
 * that, after the parameter map, add either a status and page or an order id and int type.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Each family has exactly one overload per arity. A null second argument, as in
 * cancelOrder(params, null), therefore resolves without ambiguity to the String overload.
 */
public interface OrderActionPresenter extends BasePresenter {
    /** 加载订单 */
    void loadOrders(Map<String, Object> params);

    /** 加载订单（带状态） */
    void loadOrders(Map<String, Object> params, String status);

    /** 加载订单（带状态、页码） */
    void loadOrders(Map<String, Object> params, String status, int page);

    /** 取消订单 */
    void cancelOrder(Map<String, Object> params);

    /** 取消订单（带ID） */
    void cancelOrder(Map<String, Object> params, String orderId);

    /** 取消订单（带ID、类型） */
    void cancelOrder(Map<String, Object> params, String orderId, int type);

    /** 支付订单 */
    void payOrder(Map<String, Object> params);

    /** 支付订单（带ID） */
    void payOrder(Map<String, Object> params, String orderId);

    /** 支付订单（带ID、类型） */
    void payOrder(Map<String, Object> params, String orderId, int type);

    /** 确认订单 */
    void confirmOrder(Map<String, Object> params);

    /** 确认订单（带ID） */
    void confirmOrder(Map<String, Object> params, String orderId);

    /** 确认订单（带ID、类型） */
    void confirmOrder(Map<String, Object> params, String orderId, int type);
}
