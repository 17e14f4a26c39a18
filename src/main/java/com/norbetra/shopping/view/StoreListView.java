/*
 * One callback delivering a list of StoreResponse beans.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.StoreResponse;

import java.util.List;

/**
 * description ：商铺列表接口
 */
public interface StoreListView extends BaseView {

    void getStoreAllSuccess(List<StoreResponse> responseList);
}
