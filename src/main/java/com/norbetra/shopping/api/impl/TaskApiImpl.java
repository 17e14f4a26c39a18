/*
 * Serves three task-screen requests through RetrofitClient's API service. receiveTaskReward builds
 * its own params map holding only the stored user id and calls signInDaily, the same endpoint
 * UserInfoRepositoryImpl.deleteAccount uses; the other two forward the caller's map. Each request
 * runs on the Rx io pool and its callback fires on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.TaskApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.TaskResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Daily sign-in and tasks, for TaskPresenter.
 */
public class TaskApiImpl implements TaskApi {
    @Override
    public void receiveTaskReward(BaseObserver<NullInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().signInDaily(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The task list comes from listTasks.
     */
    @Override
    public void getTaskList(Map<String, Object> params, BaseObserver<List<TaskResponse>> callback) {
        RetrofitClient.getApiService().listTasks(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the caller's map to collectTaskPoint and expects only success or failure back, as
     * NullInfo.
     */
    @Override
    public void finishTask(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().collectTaskPoint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
