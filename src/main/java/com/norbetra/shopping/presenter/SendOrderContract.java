package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of the send-order screen: sendOrder submits the shipping details.
 */
public interface SendOrderContract extends BasePresenter {
    void sendOrder(Map<String, Object> map);
}
