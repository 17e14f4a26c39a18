/*
 * Declares five void cart calls. Only loadShoppingCart takes no map, and updateShoppingCart also
 * passes a list position and a count.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of CartPresenter: the calls its screens make.
 */
public interface CartContract extends BasePresenter {
    void loadShoppingCart();

    void deleteShoppingCart(Map<String, Object> params);

    void updateShoppingCart(Map<String, Object> params,int position,int count);

    void addCollect(Map<String, Object> params);

    void deleteCollect(Map<String, Object> params);
}
