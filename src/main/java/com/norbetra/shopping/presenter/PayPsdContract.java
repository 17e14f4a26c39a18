package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of PayPsdPresenter: the calls its screens make.
 */
public interface PayPsdContract extends BasePresenter {
    void verifyPayPsd(Map<String, Object> params);
}
