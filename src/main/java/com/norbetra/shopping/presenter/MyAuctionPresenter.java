package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of MyAuctionPresenterImpl: the calls its screens make.
 */
public interface MyAuctionPresenter extends BasePresenter {
    void loadMyAuctions(Map<String, Object> params, boolean showDialog);
}
