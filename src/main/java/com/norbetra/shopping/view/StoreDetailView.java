/*
 * Three callbacks: one StoreInfoResponse and two lists. getStoreAllSuccess here takes
 * StoreDetailsResponse items, while the same-named method in StoreListView takes StoreResponse, so
 * a class implementing both gets two overloads.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.StoreDetailsResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;

import java.util.List;

/**
 * description ：商铺接口
 */
public interface StoreDetailView extends BaseView {

    void getStoreInfoSuccess(StoreInfoResponse response);

    void getStoreAllSuccess(List<StoreDetailsResponse> responseList);

    void getStoreEstimateSuccess(List<StoreEstimateResponse> responseList);
}
