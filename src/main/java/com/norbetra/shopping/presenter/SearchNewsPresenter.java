package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of SearchPresenter: the calls its screens make.
 */
public interface SearchNewsPresenter extends BasePresenter {
    void loadSearchKeywords();

    void searchGoods(Map<String, Object> map, boolean refresh);

    void searchStores(Map<String, Object> map, boolean refresh);
}
