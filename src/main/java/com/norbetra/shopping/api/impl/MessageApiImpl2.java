/*
 * Offers six message queries and actions and holds no state. The three official-message list
 * methods share BaseObserver<List<OfficialMessageResponse>>, so a caller can switch which list it
 * loads without changing its observer. getMessageList returns MessageListResponse items, and the
 * two actions return NullInfo. The request itself runs on the Schedulers.io() scheduler.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.OfficialMessageApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.MessageListResponse;
import com.norbetra.shopping.bean.response.OfficialMessageResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Official message calls for OfficialMessageApi. Each method passes the caller's map to the
 * ShoppingApi endpoint that serves it and delivers on the main thread.
 */
public class MessageApiImpl2 implements OfficialMessageApi {
    @Override
    public void getOfficialMessages(Map<String, Object> parameters, BaseObserver<List<OfficialMessageResponse>> observer) {
        // getOfficialMessages reads from listRedboxMessages, and the unread and read variants
        // below use listTransactionMessages and listInteractMessages. All three observers
        // therefore see the same response type from three different endpoints.
        RetrofitClient.getApiService().listRedboxMessages(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getUnreadOfficialMessages(Map<String, Object> parameters, BaseObserver<List<OfficialMessageResponse>> observer) {
        RetrofitClient.getApiService().listTransactionMessages(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getReadOfficialMessages(Map<String, Object> parameters, BaseObserver<List<OfficialMessageResponse>> observer) {
        RetrofitClient.getApiService().listInteractMessages(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * markMessageRead and deleteOfficialMessage change server state and answer with NullInfo.
     * Nothing here reloads a list that is already shown, so a caller has to fetch the list again
     * to see the change.
     */
    @Override
    public void markMessageRead(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().markMessageRead(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void deleteOfficialMessage(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().deleteMessage(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * getMessageList calls listMessageTypes, and its items are MessageListResponse rather than
     * OfficialMessageResponse.
     */
    @Override
    public void getMessageList(Map<String, Object> parameters, BaseObserver<List<MessageListResponse>> observer) {
        RetrofitClient.getApiService().listMessageTypes(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
