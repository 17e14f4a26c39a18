/*
 * Backs the my-page presenter with six RetrofitClient API service calls. Four of them take no map
 * from the caller and build one holding only userID from XAUtil's "user_id" entry;
 * getPersonalInfos and uploadAvatar forward the caller's map, and uploadAvatar also sends a
 * multipart part. Every request runs on the Rx io pool and reports to the observer on the Android
 * main thread, and the methods return before any reply.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.UserInfoApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MyInfoResponse;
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
import okhttp3.MultipartBody;

/**
 * My-page calls for UserInfoPresenterImpl; deleteAccount is the daily sign-in the presenter's sign() makes.
 */
public class UserInfoRepositoryImpl implements UserInfoApi {
    /**
     * Summary data for the page, from getMyInfo.
     */
    @Override
    public void getMyInfo(BaseObserver<MyInfoResponse> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getMyInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns a list of PersonalInfoResponse from getPersonalInfo, not a single record.
     */
    @Override
    public void getPersonalInfos(Map<String, Object> map, BaseObserver<List<PersonalInfoResponse>> observer) {
        RetrofitClient.getApiService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The map and the multipart part go out together in one uploadSocialUserPicture request;
     * building the part, with its content and media type, is the caller's job.
     */
    @Override
    public void uploadAvatar(Map<String, Object> map, MultipartBody.Part part, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().uploadSocialUserPicture(map, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same endpoint and the same params as TaskApiImpl.receiveTaskReward, so both send an
     * identical request.
     */
    @Override
    public void deleteAccount(BaseObserver<NullInfo> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().signInDaily(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Application status from getApplyStatus, keyed only by userID.
     */
    @Override
    public void getAuthStatus(BaseObserver<ApplyStatusResponse> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getApplyStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Support contact details from getSupportInfo, returned as ServiceAccontResponse.
     */
    @Override
    public void getServiceAccount(BaseObserver<ServiceAccontResponse> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        RetrofitClient.getApiService().getSupportInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
