package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of WithdrawPresenter: the calls its screens make.
 */
public interface WithdrawContract extends BasePresenter {
    void alipayWithdraw(Map<String, Object> params);
}
