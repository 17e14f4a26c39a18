package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of BindPresenter: the calls its screens make.
 */
public interface BindContract extends BasePresenter {
    void loadBindInfo();

    void bindThird(Map<String, Object> params);
}
