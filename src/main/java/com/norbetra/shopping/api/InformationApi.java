package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.AllInformationResponse;
import com.norbetra.shopping.bean.response.ImgUrlResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * uploadImages takes a list of parts and delivers an ImgUrlResponse, while uploadImage takes one
 * part and delivers NullInfo. getAllInformation and getInformationList both deliver
 * AllInformationResponse lists, so the same list code can hold either.
 */
public interface InformationApi {

    /**
     * 获取全部资讯列表
     * @param observer
     */
    void getAllInformation(Map<String, Object> map, BaseObserver<List<AllInformationResponse>> observer);

    /**
     * 多文件上传
     * @param map
     * @param parts
     * @param observer
     */
    void uploadImages(Map<String, Object> map, List<MultipartBody.Part> parts, BaseObserver<ImgUrlResponse> observer);

    /**
     * 文件上传
     * @param map
     * @param part
     * @param observer
     */
    void uploadImage(Map<String, Object> map, MultipartBody.Part part, BaseObserver<NullInfo> observer);

    /**
     * 获取资讯列表
     * @param map
     * @param observer
     */
    void getInformationList(Map<String, Object> map, BaseObserver<List<AllInformationResponse>> observer);
}
