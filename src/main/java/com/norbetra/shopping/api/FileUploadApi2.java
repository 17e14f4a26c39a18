/*
 * Declares a plain form submission and a multipart upload that sends the same kind of parameter
 * map alongside a list of OkHttp MultipartBody parts. Both report only through NullInfo callbacks.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface FileUploadApi2 {
    void submitForm(Map<String, Object> params, BaseObserver<NullInfo> callback);

    /**
     * Files are passed as prebuilt MultipartBody.Part objects, so the caller has to build each
     * part before calling.
     */
    void uploadFiles(Map<String, Object> params, List<MultipartBody.Part> files, BaseObserver<NullInfo> callback);
}
