/*
 * Two list callbacks: CircleSearchResponse search results and ReferenceGoodsResponse entries, kept
 * as separate methods with distinct element types.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.CircleSearchResponse;
import com.norbetra.shopping.bean.response.ReferenceGoodsResponse;

import java.util.List;

/**
 * description ：关联商品接口
 */
public interface ReferenceGoodsView extends BaseView {

    void getSearchSuccess(List<CircleSearchResponse> responseList);

    void getReferenceGoodsSuccess(List<ReferenceGoodsResponse> responseList);
}
