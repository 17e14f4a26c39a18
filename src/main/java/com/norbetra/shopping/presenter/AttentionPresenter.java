/*
 * Declares five void calls that each take a parameter map; followUser also gets a user ID and an
 * int type whose meaning this interface does not fix.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of AttentionPresenterImpl: the calls its screens make.
 */
public interface AttentionPresenter extends BasePresenter {
    void loadAttentions(Map<String, Object> params);

    void loadFans(Map<String, Object> params);

    void loadFollows(Map<String, Object> params);

    void loadRecommends(Map<String, Object> params);

    void followUser(Map<String, Object> params, String userId, int type);
}
