package com.norbetra.shopping.presenter;

/**
 * Contract of presenter.impl.SendOrderPresenter; the same calls as SendOrderContract, which the
 * screen holds it as.
 */
public interface SendOrderPresenter extends SendOrderContract {
}
