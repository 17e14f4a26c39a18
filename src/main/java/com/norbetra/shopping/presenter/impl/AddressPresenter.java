/*
 * Connects an AddressView to a ReceivingInfoApi: onAttach creates a ReceivingAddressApiImpl, each
 * request method passes the server call a BaseObserver whose success handler calls the view, and
 * onDestroy drops both references. The model exists only between onAttach and onDestroy, so the
 * request methods must be called in that window.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.ReceivingInfoApi;
import com.norbetra.shopping.api.impl.ReceivingAddressApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.AddressPresenterContract;
import com.norbetra.shopping.view.AddressView;

import java.util.List;
import java.util.Map;

public class AddressPresenter implements AddressPresenterContract {

    private AddressView view;
    private ReceivingInfoApi model;
    public AddressPresenter(AddressView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new ReceivingAddressApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void loadReceivingInfo() {
        // Fetches the receiving-info records and hands the list to the view unchanged; only
        // success is handled here, and every other outcome is left to BaseObserver.
        model.getReceivingInfos(new BaseObserver<List<ReceivingInfoResponse>>(view,true) {
            @Override
            public void onSuccess(List<ReceivingInfoResponse> response) {
                view.getReceivingInfoSuccess(response);
            }
        });
    }

    @Override
    public void setDefaultAddress(Map<String, Object> map) {
        // Sends the caller's map to addReceivingInfo. setDefaultAddress and updateDefaultAddress
        // both end in getDefaultAddressSuccess, so the view cannot tell from the callback which of
        // them finished.
        model.addReceivingInfo(map, new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getDefaultAddressSuccess();
            }
        });
    }

    @Override
    public void updateDefaultAddress(Map<String, Object> map) {
        model.updateReceivingInfo(map, new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getDefaultAddressSuccess();
            }
        });
    }
}
