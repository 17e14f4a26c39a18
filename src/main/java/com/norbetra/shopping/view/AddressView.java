/*
 * Receives the list of receiving info entries, plus a data-free signal that the default address
 * call succeeded.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;

import java.util.List;

public interface AddressView extends BaseView {

    void getReceivingInfoSuccess(List<ReceivingInfoResponse> bean);

    void getDefaultAddressSuccess();
}
