/*
 * Makes profile calls for PersonalInfoApi. Two methods forward the caller's map unchanged:
 * getPersonalInfo returns a list of PersonalInfoResponse, and updateFocusUser handles an update
 * answered by NullInfo. getServiceAccount builds its own map holding only the stored user id.
 * Every request runs on the Schedulers.io() scheduler and reaches the observer on the Android main
 * thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.PersonalInfoApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonalInfoApiImpl implements PersonalInfoApi {
    @Override
    public void getPersonalInfos(Map<String, Object> parameters, BaseObserver<List<PersonalInfoResponse>> observer) {
        RetrofitClient.getApiService().getPersonalInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void updatePersonalInfo(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        // updatePersonalInfo is served by updateFocusUser, and nothing is added to the map here,
        // so the caller's map is all that endpoint receives.
        RetrofitClient.getApiService().updateFocusUser(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getServiceAccount(BaseObserver<ServiceAccontResponse> observer) {
        Map<String, Object> parameters = new HashMap<>();
        // This is the same userID lookup as PasswordApiImpl.getToken, so the caller cannot ask for
        // a different user's support account.
        parameters.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getSupportInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
