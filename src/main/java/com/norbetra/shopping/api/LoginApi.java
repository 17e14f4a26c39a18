package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

/**
 * login takes a typed LoginRequest. updateLoginInfo and logout take an untyped map, whose key
 * names must match what the implementation reads. Results come only through the observer.
 */
public interface LoginApi {

    /**
     * 获取登录信息
     *
     * @param loginRequest
     * @param observer
     */
    void login(LoginRequest loginRequest, BaseObserver<LoginResponse> observer);

    /**
     * 获取服务账号
     *
     * @param observer
     */
    void getServiceAccount(BaseObserver<ServiceAccontResponse> observer);

    /**
     * 更新登录信息
     * @param map
     * @param observer
     */
    void updateLoginInfo(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 退出登录
     * @param map
     * @param observer
     */
    void logout(Map<String, Object> map, BaseObserver<NullInfo> observer);
}
