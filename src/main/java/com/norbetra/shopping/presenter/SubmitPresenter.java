/*
 * Declares submission, verification, approval and rejection from a parameter map. It also declares
 * an argument-free init and a submit overload with an isAccurate flag.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface SubmitPresenter extends BasePresenter {
    /** 初始化参数 */
    void init();

    /** 提交表单 */
    void submit(Map<String, Object> params);

    /** 提交表单（带标识） */
    void submit(Map<String, Object> params, boolean isAccurate);

    /** 校验 */
    void verify(Map<String, Object> params);

    /** 批准表单 */
    void approve(Map<String, Object> params);

    /** 拒绝表单 */
    void reject(Map<String, Object> params);
}
