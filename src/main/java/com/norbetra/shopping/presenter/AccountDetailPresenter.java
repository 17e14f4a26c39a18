package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

/**
 * Contract of AccountDetailPresenterImpl: the calls its screens make.
 */
public interface AccountDetailPresenter extends BasePresenter {
    void loadAccountDetails();
}
