/*
 * Declares setup, loading, multipart upload and clearing of batch data. Only loadBatch and
 * uploadBatch take arguments; init and clearBatch take none.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface BatchPresenter extends BasePresenter {
    /** 初始化参数 */
    void init();

    /** 加载批量数据 */
    void loadBatch(Map<String, Object> params);

    /** 上传批量数据 */
    void uploadBatch(Map<String, Object> params, List<MultipartBody.Part> files);

    /** 清空批量参数 */
    void clearBatch();
}
