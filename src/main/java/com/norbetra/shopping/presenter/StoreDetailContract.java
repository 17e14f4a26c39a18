package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of StoreDetailPresenter: the calls its screens make.
 */
public interface StoreDetailContract extends BasePresenter {
    void loadStoreInfo(Map<String, Object> params, boolean isShow);

    void loadStoreDetails(Map<String, Object> params, int type, boolean isShow);
}
