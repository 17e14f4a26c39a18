package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

/**
 * login and getServiceAccount have the same signatures as in LoginApi, so one class can implement
 * both with a single method each. register, loginByCode and loginByThirdParty all deliver a
 * LoginResponse, so every sign-in route is handled with the same result type.
 */
public interface UserAccountApi {

    /**
     * 获取登录信息
     * @param request
     * @param observer
     */
    void login(LoginRequest request, BaseObserver<LoginResponse> observer);

    /**
     * 获取服务账号
     *
     * @param observer
     */
    void getServiceAccount(BaseObserver<ServiceAccontResponse> observer);


    /**
     * 注册
     * @param map
     * @param observer
     */
    void register(Map<String, Object> map, BaseObserver<LoginResponse> observer);

    /**
     * 验证码登录
     * @param map
     * @param observer
     */
    void loginByCode(Map<String, Object> map, BaseObserver<LoginResponse> observer);

    /**
     * 使用第三方账号登录
     * @param map
     * @param observer
     */
    void loginByThirdParty(Map<String, Object> map, BaseObserver<LoginResponse> observer);

    /**
     * 找回密码
     * @param map
     * @param observer
     */
    void resetPassword(Map<String, Object> map, BaseObserver<NullInfo> observer);
}
