/*
 * Lists messages, marks them read and deletes them through the shared Retrofit service. Every
 * method forwards the caller's map unchanged, subscribes on the IO scheduler and delivers results
 * on the main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.MessageApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.MessageResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息管理相关接口实现类
 */
public class MessageApiImpl implements MessageApi {

    @Override
    public void getMessages(Map<String, Object> params, BaseObserver<List<MessageResponse>> observer) {
        // Any paging or user fields must already be in the map, because none are added here.
        RetrofitClient.getApiService().listMessages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void readMessage(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        // Marking a message read and deleting one return only NullInfo, so a caller that keeps a
        // local message list must update it on success or reload it through getMessages.
        RetrofitClient.getApiService().markMessageRead(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void deleteMessage(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
