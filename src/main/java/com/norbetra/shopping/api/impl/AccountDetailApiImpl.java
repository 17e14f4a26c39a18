/*
 * Loads the current user's account details and builds the request map itself from the stored user
 * id, so callers supply only an observer. The call runs on the IO scheduler, and results or errors
 * reach the observer on the main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.AccountDetailApi;
import com.norbetra.shopping.bean.response.AccountDetailResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 账户明细详情接口类实现
 */
public class AccountDetailApiImpl implements AccountDetailApi {

    @Override
    public void getAccountDetails(BaseObserver<List<AccountDetailResponse>> observer) {
        Map<String, Object> params = new HashMap<>();
        // The id is read from XAUtil on every call rather than cached, so a change of user takes
        // effect on the next request.
        params.put("userID", XAUtil.getString("user_id", ""));

        RetrofitClient.getApiService().listAccountDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
