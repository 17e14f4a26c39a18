package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

/**
 * Contract of EmptyPresenter: the calls its screens make.
 */
public interface EmptyPresenterContract extends BasePresenter {
}
