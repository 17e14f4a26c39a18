package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.UpdateUserResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Part;

/**
 * 用户信息api接口
 */
public interface UserProfileApi {

    /**
     * 更新用户信息
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void updateUserInfo(Map<String, Object> params, BaseObserver<UpdateUserResponse> observer);

    /**
     * 上传用户头像
     *
     * @param params   请求参数
     * @param file     上传的文件
     * @param observer 回调观察者
     */
    void uploadUserAvatar(Map<String, Object> params, @Part MultipartBody.Part file, BaseObserver<NullInfo> observer);

    /**
     * 上传用户图片
     *
     * @param params   请求参数
     * @param file     上传的文件
     * @param observer 回调观察者
     */
    void uploadUserImage(Map<String, Object> params, @Part MultipartBody.Part file, BaseObserver<NullInfo> observer);
}
