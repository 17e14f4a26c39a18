/*
 * Three callbacks: a list of TaskResponse beans plus two no-argument signals for sign-in and
 * points.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.TaskResponse;

import java.util.List;

/**
 * description ：任务中心接口
 */
public interface TaskView extends BaseView {

    void getTaskSuccess(List<TaskResponse> responseList);

    void getSignSuccess();

    void getTaskPointSuccess();
}
