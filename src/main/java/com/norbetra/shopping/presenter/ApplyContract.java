package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of ApplyPresenter: the calls its screens make.
 */
public interface ApplyContract extends BasePresenter {
    void applyShop(Map<String, Object> params);
}
