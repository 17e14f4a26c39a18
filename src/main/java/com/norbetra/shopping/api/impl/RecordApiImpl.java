/*
 * Loads the transaction record for the current user. getRecords puts the value stored under
 * user_id into a new map as userID and calls getTransactionRecord with the Schedulers.io()
 * scheduler. It then hands the single RecordResponse, or the error, to the observer on the Android
 * main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.RecordApi;
import com.norbetra.shopping.bean.response.RecordResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecordApiImpl implements RecordApi {
    @Override
    public void getRecords(BaseObserver<RecordResponse> observer) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getTransactionRecord(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
