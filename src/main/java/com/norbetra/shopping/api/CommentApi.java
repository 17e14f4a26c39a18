/*
 * Declares comment reads and a broad set of comment actions. getCommentDetail and getCommentList
 * deliver CommentDetailsResponse, singly or as a list. Like, unlike, reply, delete, report, hide,
 * pin, block, share and edit report only through NullInfo callbacks. Each call takes a
 * string-keyed parameter map, and that map is the only argument that can carry which comment is
 * targeted.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CommentDetailsResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface CommentApi {

    void getCommentDetail(Map<String, Object> params, BaseObserver<CommentDetailsResponse> callback);

    /**
     * As in CircleDetailApi, like and unlike are separate calls, so the current like state decides
     * which one is sent.
     */
    void likeComment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void unlikeComment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void replyComment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    /**
     * Shares CommentDetailsResponse with getCommentDetail, so a list entry and a single detail can
     * be handled by the same code.
     */
    void getCommentList(Map<String, Object> params, BaseObserver<List<CommentDetailsResponse>> callback);

    void deleteComment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void reportComment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void hideComment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void pinComment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void blockComment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void shareComment(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void editComment(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
