package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of MarketStatusPresenterImpl: the calls its screens make.
 */
public interface MarketNewPresenter extends BasePresenter {
    void loadMarketNew(Map<String, Object> map);

    void loadApplyStatus();
}
