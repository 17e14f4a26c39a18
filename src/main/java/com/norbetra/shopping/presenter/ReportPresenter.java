package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of ReportPresenter: the calls its screens make.
 */
public interface ReportPresenter extends BasePresenter {
    void reportProblem(Map<String, Object> map);

    void reportUser(Map<String, Object> map);

    void reportComment(Map<String, Object> map);

    void reportShop(Map<String, Object> map);
}
