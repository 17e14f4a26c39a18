/*
 * Makes two account calls for TokenApi, each run on the Schedulers.io() scheduler and reported on
 * the Android main thread through the caller's observer. getToken builds its own parameter map
 * from the stored user id. bindAccount forwards the caller's map to updateBillAccount unchanged.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.TokenApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordApiImpl implements TokenApi {
    @Override
    public void getToken(BaseObserver<String> observer) {
        Map<String, Object> parameters = new HashMap<>();
        // The key user_id and a default go to XAUtil.getString, and whatever it returns is sent as
        // userID with no check before the request is made.
        parameters.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getAlipayLoginInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void bindAccount(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().updateBillAccount(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
