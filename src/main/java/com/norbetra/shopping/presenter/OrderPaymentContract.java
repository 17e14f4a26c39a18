/*
 * Declares sixteen void order calls: details, confirm, cancel, delete, receive, refund, evaluation
 * and refund requests, the store, balance and WeChat payment steps and checks, and the service
 * account. Every call except getServiceAccount takes a map named result holding the request
 * fields.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of OrderPaymentPresenter: the calls its screens make.
 */
public interface OrderPaymentContract extends BasePresenter {
    void getOrderDetails(Map<String, Object> result);

    void confirmOrder(Map<String, Object> result);

    void cancelOrder(Map<String, Object> result);

    void deleteOrder(Map<String, Object> result);

    void receiveOrder(Map<String, Object> result);

    void refundOrder(Map<String, Object> result);

    void evaluateOrder(Map<String, Object> result);

    void applyRefund(Map<String, Object> result);

    void storePay(Map<String, Object> result);

    void storePayNow(Map<String, Object> result);

    void balancePay(Map<String, Object> result);

    void storePaid(Map<String, Object> result);

    void storePaidCheck(Map<String, Object> result);

    void getPayment(Map<String, Object> result);

    void getWxPayment(Map<String, Object> result);

    void getServiceAccount();
}
