/*
 * Declares a single asynchronous request for the account record list, which is delivered as a list
 * to the observer the caller passes in.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.AccountDetailResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;

public interface AccountDetailApi {

    /**
     * 加载账户记录列表
     * @param observer
     */
    void getAccountDetails(BaseObserver<List<AccountDetailResponse>> observer);
}
