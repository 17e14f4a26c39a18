/*
 * Search callbacks: a list of plain strings, a result list paired with an int and an error flag,
 * and a store result list.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.SearchListResponse;
import com.norbetra.shopping.bean.response.SearchStoreListResponse;

import java.util.List;

public interface SearchView extends BaseView {
    void getSearchContentSuccess(List<String> bean);

    void getSearchListSuccess(List<SearchListResponse> bean, int beanTwo, boolean isError);

    void getSearchStoreListSuccess(List<SearchStoreListResponse> bean);
}
