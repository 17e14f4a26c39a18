package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.bean.response.NewsDetailsResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * Each user action comes paired with its reverse: likeNews and unlikeNews, collectNews and
 * uncollectNews. All actions deliver NullInfo, so getNewsDetails has to be called again to show a
 * new count or state. getComments and getCommentReplies deliver the same CommentsBeanResponse list
 * type.
 */
public interface NewsApi {

    /**
     * 获取资讯的详情
     * @param map
     * @param observer
     */
    void getNewsDetails(Map<String, Object> map, BaseObserver<NewsDetailsResponse> observer);

    /***
     * 获取资讯的评论
     * @param map
     * @param observer
     */
    void getComments(Map<String, Object> map, BaseObserver<List<CommentsBeanResponse>> observer);

    /***
     * 点赞
     * @param map
     * @param observer
     */
    void likeNews(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /***
     * 取消点赞
     * @param map
     * @param observer
     */
    void unlikeNews(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /***
     * 收藏
     * @param map
     * @param observer
     */
    void collectNews(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /***
     * 取消收藏
     * @param map
     * @param observer
     */
    void uncollectNews(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /***
     * 分享
     * @param map
     * @param observer
     */
    void shareNews(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /***
     * 举报
     * @param map
     * @param observer
     */
    void reportNews(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /***
     * 评论
     * @param map
     * @param observer
     */
    void commentNews(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /***
     * 按ID获取评论
     * @param map
     * @param observer
     */
    void getCommentReplies(Map<String, Object> map, BaseObserver<List<CommentsBeanResponse>> observer);
}
