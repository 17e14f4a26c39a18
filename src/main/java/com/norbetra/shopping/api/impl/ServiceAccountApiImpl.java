/*
 * Implements LoginApi with one shared-service call per method, run on the IO scheduler and
 * delivered on the main thread. login serializes the request bean to JSON exactly as
 * LoginApiImpl.login does. getServiceAccount matches LoginApiImpl's version and builds a map from
 * the stored user id, while updateLoginInfo and logout forward the caller's map. No state is kept.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.LoginApi;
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
 * 服务账号api接口的实现类
 */
public class ServiceAccountApiImpl implements LoginApi {

    @Override
    public void updateLoginInfo(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().getRegisterCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void login(LoginRequest request, BaseObserver<LoginResponse> observer) {
        RetrofitClient.getApiService().login(RetrofitClient.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void logout(Map<String, Object> params, BaseObserver<NullInfo> observer) {
        // logout and LoginApiImpl.resetPassword reach the same service call, so changing its
        // parameters affects both flows.
        RetrofitClient.getApiService().updateDeviceCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getServiceAccount(BaseObserver<ServiceAccontResponse> observer) {
        Map<String, Object> params = new HashMap<>();
        // The id is read at call time, so whichever id is stored when the method runs is the one
        // sent.
        params.put("userID", XAUtil.getString("user_id", ""));

        RetrofitClient.getApiService().getSupportInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
