/*
 * Two list callbacks, one for StoreResponse beans and one for HomeBannerResponse entries, the
 * latter type shared with CategoryHotView.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.bean.response.StoreResponse;

import java.util.List;

/**
 * description ：商铺及轮播图接口
 */
public interface StoreBannerView extends BaseView {

    void getStoreSuccess(List<StoreResponse> responseList);

    void getStoreBannerSuccess(List<HomeBannerResponse> responseList);
}
