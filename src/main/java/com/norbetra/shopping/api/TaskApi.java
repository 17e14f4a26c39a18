/*
 * Declares a parameterless reward claim, a task list query driven by a parameter map, and a finish
 * call that reports through NullInfo.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.TaskResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface TaskApi {

    /**
     * Takes no parameter map, so the reward claim names no particular task.
     */
    void receiveTaskReward(BaseObserver<NullInfo> callback);

    void getTaskList(Map<String, Object> params, BaseObserver<List<TaskResponse>> callback);

    void finishTask(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
