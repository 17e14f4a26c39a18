/*
 * Two callbacks: a single StoreInfoResponse and a list of StoreEstimateResponse; the second
 * matches the signature in GoodsDetailsView exactly.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;

import java.util.List;

/**
 * description ：所有评论接口
 */
public interface GoodsCommentView extends BaseView {

    void getStoreInfoSuccess(StoreInfoResponse response);

    void getGoodsCommentSuccess(List<StoreEstimateResponse> responseList);
}
