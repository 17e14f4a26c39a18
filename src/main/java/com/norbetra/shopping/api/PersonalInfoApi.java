/*
 * Groups the calls for a user's personal data: fetching the service account, loading the user's
 * basic info and saving changes to it. Every method returns void and reports through the
 * BaseObserver it is given.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * getPersonalInfos yields a list of PersonalInfoResponse rather than a single record, and updates
 * report only completion.
 */
public interface PersonalInfoApi {

    /**
     * 获取服务账号
     *
     * @param observer
     */
    void getServiceAccount(BaseObserver<ServiceAccontResponse> observer);

    /**
     * 获取用户的基本信息
     * @param map
     * @param observer
     */
    void getPersonalInfos(Map<String, Object> map, BaseObserver<List<PersonalInfoResponse>> observer);

    /**
     * 更新用户的基本信息
     * @param map
     * @param observer
     */
    void updatePersonalInfo(Map<String, Object> map, BaseObserver<NullInfo> observer);
}
