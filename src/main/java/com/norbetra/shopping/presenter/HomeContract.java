package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of HomePresenter: the calls its screens make.
 */
public interface HomeContract extends BasePresenter {
    void loadStoreBanner();

    void loadStore(Map<String,Object> paramers);
}
