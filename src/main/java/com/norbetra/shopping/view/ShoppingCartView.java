/*
 * Callbacks for a cart screen: cart lists, a quantity update reported as an id and a number,
 * deletions, and collect outcomes with error signals.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;

import java.util.List;

/**
 * description ：购物车接口
 */
public interface ShoppingCartView extends BaseView {

    void getShoppingCartSuccess(List<ShoppingCartResponse> responseList);

    void getUpdateShoppingCartSuccess(int id, int number);

    void getDeleteShoppingCartSuccess();

    void getDeleteCollectSuccess();

    void getDeleteCollectError();

    void getAddCollectSuccess();

    void getAddCollectError();
}
