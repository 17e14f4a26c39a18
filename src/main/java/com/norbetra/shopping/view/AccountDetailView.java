/*
 * Callback a screen implements, on top of BaseView, to receive a list of account detail records.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.AccountDetailResponse;

import java.util.List;

public interface AccountDetailView extends BaseView {
    void getAccountDetailSuccess(List<AccountDetailResponse> bean);
}
