package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of SettingPayPresenter: the calls its screens make.
 */
public interface SettingPayPresenter extends BasePresenter {
    void setPaySettings(Map<String,Object> map);
}
