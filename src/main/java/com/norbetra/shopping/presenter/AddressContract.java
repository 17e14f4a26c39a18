package com.norbetra.shopping.presenter;

import android.app.Activity;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of AddressPresenter2: the calls its screens make.
 */
public interface AddressContract extends BasePresenter {
    void showAddressPicker(Activity activity);

    void addAddress(Map<String, Object> params);

    void editAddress(Map<String, Object> params);
}
