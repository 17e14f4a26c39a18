/*
 * Declares a single-file upload driven by a parameter map alone and a multi-file upload that takes
 * OkHttp multipart parts.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface UploadPresenter extends BasePresenter {
    /** 上传文件 */
    void uploadFile(Map<String, Object> params);

    /** 上传多个文件 */
    void uploadFiles(Map<String, Object> params, List<MultipartBody.Part> parts);
}
