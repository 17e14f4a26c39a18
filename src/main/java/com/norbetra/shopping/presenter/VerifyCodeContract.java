package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of VerifyCodePresenter: the calls its screens make.
 */
public interface VerifyCodeContract extends BasePresenter {
    void sendCode(Map<String, Object> params);

    void verifyPhone(Map<String, Object> params);

    void verifyPhonePay(Map<String, Object> params);
}
