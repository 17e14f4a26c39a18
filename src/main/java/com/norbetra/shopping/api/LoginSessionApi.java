package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

/**
 * Only login takes a typed LoginRequest. logout, register and resetPassword take an untyped map,
 * whose keys must match what the implementation reads.
 */
public interface LoginSessionApi {

    /**
     * 获取登录信息
     * @param request
     * @param observer
     */
    void login(LoginRequest request, BaseObserver<LoginResponse> observer);

    /**
     * 退出登录
     * @param map
     * @param observer
     */
    void logout(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 注册
     * @param map
     * @param observer
     */
    void register(Map<String, Object> map, BaseObserver<LoginResponse> observer);

    /**
     * 找回密码
     * @param map
     * @param observer
     */
    void resetPassword(Map<String, Object> map, BaseObserver<NullInfo> observer);
}
