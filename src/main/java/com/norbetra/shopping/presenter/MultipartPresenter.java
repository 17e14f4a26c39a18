/*
 * Declares loading, uploading and replacing a single OkHttp multipart part. The upload and replace
 * part parameters carry Retrofit's @Part annotation.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Part;

public interface MultipartPresenter extends BasePresenter {
    /** 加载部件数据 */
    void loadPart(Map<String, Object> params);

    /** 上传部件数据 */
    void uploadPart(Map<String, Object> params, @Part MultipartBody.Part part);

    /** 替换部件数据 */
    void replacePart(Map<String, Object> params, @Part MultipartBody.Part part);
}
