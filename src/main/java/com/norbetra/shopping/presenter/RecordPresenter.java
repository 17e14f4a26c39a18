package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

/**
 * Contract of RecordPresenter: the calls its screens make.
 */
public interface RecordPresenter extends BasePresenter {
    void loadRecord();
}
