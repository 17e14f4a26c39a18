/*
 * Runs the task screen. sign claims a reward through receiveTaskReward, loadTask fetches the task
 * list, and loadTaskPoint reports a finished task through finishTask; each reports success to a
 * matching view method. The model is created in onAttach, which must come before these calls, and
 * onDestroy clears the view and the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.TaskApi;
import com.norbetra.shopping.api.impl.TaskApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.TaskResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.TaskContract;
import com.norbetra.shopping.view.TaskView;

import java.util.List;
import java.util.Map;

/**
 * 做任务
 */
public class TaskPresenter implements TaskContract {

    private TaskApi model;
    private TaskView view;

    public TaskPresenter(TaskView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new TaskApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void sign() {
        // sign takes no parameters. The NullInfo reply is ignored, and only getSignSuccess is
        // called.
        model.receiveTaskReward(new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                TaskPresenter.this.view.getSignSuccess();
            }
        });
    }

    @Override
    public void loadTask(Map<String,Object> params) {
        // The list of TaskResponse is passed to getTaskSuccess unchanged, and failures are left to
        // BaseObserver's base handling.
        model.getTaskList(params,new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((List<TaskResponse>) o);
            }

            public void handleResult(List<TaskResponse> taskResponses) {
                TaskPresenter.this.view.getTaskSuccess(taskResponses);
            }
        });
    }

    @Override
    public void loadTaskPoint(Map<String, Object> params) {
        // loadTaskPoint sends params through finishTask. The empty NullInfo reply leads to
        // getTaskPointSuccess, which receives no data.
        model.finishTask(params, new BaseObserver(this.view,true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                TaskPresenter.this.view.getTaskPointSuccess();
            }
        });
    }


}
