/*
 * Eight callbacks for a goods detail screen: detail and cart data, collect add and delete outcomes
 * with separate error signals, and comment lists.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.GoodsDetailsResponse;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;

import java.util.List;

public interface GoodsDetailsView extends BaseView {

    void getGoodsDetailsSuccess(GoodsDetailsResponse response);

    void getShoppingCartSuccess(List<ShoppingCartResponse> responseList);

    void getShoppingCartAddSuccess();

    /**
     * Success and error are separate methods rather than a flag, so implementers must handle both,
     * for adding and for deleting.
     */
    void getAddCollectSuccess();

    void getAddCollectError();

    void getDeleteCollectSuccess();

    void getDeleteCollectError();

    void getGoodsCommentSuccess(List<StoreEstimateResponse> responseList);
}
