/*
 * Declares generic submit, update, delete, cancel and confirm actions, each taking a parameter map
 * plus one trailing argument. Every method returns void, so outcomes must reach callers some other
 * way.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Overloads differ only in the last argument. A literal null there picks the String overload,
 * because null cannot convert to boolean.
 */
public interface ActionPresenter extends BasePresenter {
    /** 提交基本操作 */
    void submit(Map<String, Object> params, String type);

    /** 提交带类型的操作 */
    void submit(Map<String, Object> params, String type, int actionType);

    /** 提交带类型（布尔）的操作 */
    void submit(Map<String, Object> params, boolean param);

    /** 更新 */
    void update(Map<String, Object> params, String id);

    /** 更新（布尔参数） */
    void update(Map<String, Object> params, boolean param);

    /** 删除 */
    void delete(Map<String, Object> params, String id);

    /** 删除（布尔参数） */
    void delete(Map<String, Object> params, boolean param);

    /** 取消 */
    void cancel(Map<String, Object> params, String id);

    /** 取消（布尔参数） */
    void cancel(Map<String, Object> params, boolean param);

    /** 确认 */
    void confirm(Map<String, Object> params, String id);
}
