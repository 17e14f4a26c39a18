package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of TaskPresenter: the calls its screens make.
 */
public interface TaskContract extends BasePresenter {
    void sign();

    void loadTask(Map<String,Object> params);

    void loadTaskPoint(Map<String, Object> params);
}
