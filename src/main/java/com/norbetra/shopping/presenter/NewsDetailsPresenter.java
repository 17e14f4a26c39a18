/*
 * Declares ten void calls for an article's details and comments, each taking a request map. The
 * loading and updating calls also take a boolean flag. The delete, remove, comment and attention
 * calls take a String id, and commentArticle also takes a list position.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of NewsPresenterImpl: the calls its screens make.
 */
public interface NewsDetailsPresenter extends BasePresenter {
    void loadNewsDetails(Map<String, Object> params, boolean showDialog);

    void loadComments(Map<String, Object> params, boolean deleteTitle);

    void updateComment(Map<String, Object> params, boolean deleteTitle);

    void deleteArticle(Map<String, Object> params, String id);

    void commentArticle(Map<String, Object> params, String id, int position);

    void attentionUser(Map<String, Object> params, String id);

    void deleteNews(Map<String, Object> params, String id);

    void removeNews(Map<String, Object> params, String id);

    void removeNewsItem(Map<String, Object> params, String id);

    void loadArticleComments(Map<String, Object> params, boolean showDialog);
}
