package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of UserInfoPresenter: the calls its screens make.
 */
public interface PersonalPresenter extends BasePresenter {
    void loadPersonalInfo(Map<String, Object> map);

    void attentionUser(Map<String, Object> map, String userId);

    void loadImAccount();
}
