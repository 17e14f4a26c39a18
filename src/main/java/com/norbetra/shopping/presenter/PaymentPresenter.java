/*
 * Declares payment by id, by parameter map, with an isAccurate flag, and per payment channel. It
 * also declares two separate result lookups, checkPayment and queryPayment.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * pay(String) and pay(Map) both take reference types, so a bare pay(null) fails to compile as
 * ambiguous; cast the null to choose one.
 */
public interface PaymentPresenter extends BasePresenter {
    /** 支付（根据ID） */
    void pay(String payId);

    /** 支付 */
    void pay(Map<String, Object> params);

    /** 支付（带标识） */
    void pay(Map<String, Object> params, boolean isAccurate);

    /** 余额支付 */
    void payByBalance(Map<String, Object> params);

    /** 积分支付 */
    void payByPoints(Map<String, Object> params);

    /** 店铺支付 */
    void payByStore(Map<String, Object> params);

    /** 微信支付 */
    void payByWx(Map<String, Object> params);

    /** 优惠券支付 */
    void payByCoupon(Map<String, Object> params);

    /** 查看（支付结果） */
    void checkPayment(Map<String, Object> params);

    /** 查询（支付结果） */
    void queryPayment(Map<String, Object> params);
}
