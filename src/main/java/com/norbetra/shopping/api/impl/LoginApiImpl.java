/*
 * Implements UserAccountApi by mapping each account operation onto one call of the shared Retrofit
 * service. Each call runs on the IO scheduler and delivers results to the observer on the main
 * thread. login alone sends a request object, which RetrofitClient converts to a JSON body. The
 * other methods forward a params map, and getServiceAccount builds its own map from the stored
 * user id. No fields are held, so calls are independent of each other.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.UserAccountApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户账号api接口实现类
 */
public class LoginApiImpl implements UserAccountApi {

    @Override
    public void login(LoginRequest request, BaseObserver<LoginResponse> observer) {
        // The bean is serialized here, so changing the fields of LoginRequest changes the JSON
        // body that is sent; ServiceAccountApiImpl.login follows the same path.
        RetrofitClient.getApiService().login(RetrofitClient.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void register(Map<String, Object> params, BaseObserver<LoginResponse> observer) {
        // register, loginByCode and loginByThirdParty all produce a LoginResponse, and each
        // forwards the caller's map without adding the user id.
        RetrofitClient.getApiService().loginWeChat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loginByCode(Map<String, Object> params, BaseObserver<LoginResponse> observer) {
        RetrofitClient.getApiService().loginQq(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loginByThirdParty(Map<String, Object> params, BaseObserver<LoginResponse> observer) {
        RetrofitClient.getApiService().loginWeibo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void resetPassword(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().updateDeviceCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getServiceAccount(BaseObserver<ServiceAccontResponse> observer) {
        Map<String, Object> params = new HashMap<>();
        // This is identical to ServiceAccountApiImpl.getServiceAccount, so a change to the request
        // fields has to be made in both classes.
        params.put("userID", XAUtil.getString("user_id", ""));

        RetrofitClient.getApiService().getSupportInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
