package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of StoreListPresenter: the calls its screens make.
 */
public interface StoreAllPresenter extends BasePresenter {
    void loadStoreAll(Map<String, Object> params, boolean isShow);
}
