/*
 * Declares asynchronous calls around the current user's profile, covering reads of personal and
 * authentication data, an avatar upload and account deletion. Each method returns void and hands
 * its result to the BaseObserver it receives.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MyInfoResponse;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Part;

/**
 * The avatar upload sends a single OkHttp MultipartBody.Part alongside a String-keyed map.
 * getAuthStatus returns ApplyStatusResponse, the same type MarketApplyApi uses for application
 * status. Deletion and the other no-map calls take only an observer.
 */
public interface UserInfoApi {

    /**
     * 获取个人信息
     * @param observer
     */
    void getMyInfo(BaseObserver<MyInfoResponse> observer);

    /**
     * 获取用户的基本信息
     * @param map
     * @param observer
     */
    void getPersonalInfos(Map<String, Object> map, BaseObserver<List<PersonalInfoResponse>> observer);

    /**
     * 上传头像
     * @param map
     * @param part
     * @param observer
     */
    void uploadAvatar(Map<String, Object> map, @Part MultipartBody.Part part, BaseObserver<NullInfo> observer);

    /**
     * 删除账号
     * @param observer
     */
    void deleteAccount(BaseObserver<NullInfo> observer);

    /**
     * 获取认证状态
     * @param observer
     */
    void getAuthStatus(BaseObserver<ApplyStatusResponse> observer);

    /**
     * 获取账号
     * @param observer
     */
    void getServiceAccount(BaseObserver<ServiceAccontResponse> observer);
}
