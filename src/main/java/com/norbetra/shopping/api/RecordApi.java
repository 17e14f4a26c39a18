/*
 * Declares one asynchronous call that fetches the account funds summary as a single
 * RecordResponse.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.RecordResponse;
import com.norbetra.shopping.callback.BaseObserver;

public interface RecordApi {

    /**
     * 获取账户资金概述
     * @param observer
     */
    void getRecords(BaseObserver<RecordResponse> observer);
}
