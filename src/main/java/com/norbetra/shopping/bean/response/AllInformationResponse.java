/*
 * One article row from either listed endpoint, with every field a String, so counts and times
 * arrive as text. It declares similar-looking pairs, articleID and newsID, postTime and
 * publishTime, pictureUrl and imgUrl; whichever keys a reply lacks leave their fields null, so
 * readers should not assume both of a pair are set.
 */
package com.norbetra.shopping.bean.response;

/**
 * 资讯列表 (client/market/page/article/list, client/market/page/get/author/artical)
 */
public class AllInformationResponse {

    private String articleID;
    private String title;
    /**
     * Counts are strings; parse before comparing or adding, because as text "9" sorts after "10".
     */
    private String viewCount;
    private String likeCount;
    private String postTime;
    private String publishTime;
    private String pictureUrl;
    private String imgUrl;
    private String authorName;
    private String authorUrl;
    /**
     * newsID sits beside articleID; a reply may fill either, so code that needs an id should check
     * both.
     */
    private String newsID;

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }
}
