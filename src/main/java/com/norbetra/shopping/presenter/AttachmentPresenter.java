/*
 * Declares loading an attachment list and uploading attachments as OkHttp multipart parts
 * alongside a parameter map; both methods return void.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface AttachmentPresenter extends BasePresenter {
    /** 加载附件列表 */
    void loadAttachment(Map<String, Object> params);

    /** 上传附件 */
    void uploadAttachments(Map<String, Object> params, List<MultipartBody.Part> attachments);
}
