/*
 * Declares eight void presenter calls covering points, receiving info and payment by store,
 * balance, WeChat or a payment string. Six take a request map and two take no arguments.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of IntegralPresenterImpl: the calls its screens make.
 */
public interface IntegralPresenter extends BasePresenter {
    void loadIntegral(Map<String, Object> params);

    void loadIntegralDetails();

    void loadReceivingInfos();

    void payByStore(Map<String, Object> map);

    void payByBalance(Map<String, Object> map);

    void requestPaymentString(Map<String, Object> map);

    void payByWechat(Map<String, Object> map);

    void submitPayment(Map<String, Object> map);
}
