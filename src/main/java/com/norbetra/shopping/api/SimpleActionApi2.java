package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

/**
 * 用户动作通用接口
 */
public interface SimpleActionApi2 {

    /**
     * 提交用户动作
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void submitAction(Map<String, Object> params, BaseObserver<NullInfo> observer);

    /**
     * 取消用户动作
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void revokeAction(Map<String, Object> params, BaseObserver<NullInfo> observer);
}
