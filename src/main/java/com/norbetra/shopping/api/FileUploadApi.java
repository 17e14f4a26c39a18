/*
 * Declares a multi-file upload that takes a String-keyed map together with a list of OkHttp
 * multipart parts, and reports completion to the observer without a payload.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface FileUploadApi {

    /**
     * 文件上传
     *
     * @param observer
     */
    void uploadFiles(Map<String, Object> map, List<MultipartBody.Part> parts, BaseObserver<NullInfo> observer);
}
