package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of AlipayPresenter: the calls its screens make.
 */
public interface AccountPresenter extends BasePresenter {
    void loadAlipayAccount();

    void updateAlipay(Map<String, Object> map);
}
