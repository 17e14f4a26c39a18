package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of AddressPresenter: the calls its screens make.
 */
public interface AddressPresenterContract extends BasePresenter {
    void loadReceivingInfo();

    void setDefaultAddress(Map<String, Object> map);

    void updateDefaultAddress(Map<String, Object> map);
}
