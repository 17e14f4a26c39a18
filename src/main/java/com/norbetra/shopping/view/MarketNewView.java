/*
 * Two callbacks: getMarketSuccess with a MarketNewResponse, and getApplyStatusSuccess with an
 * apply status response.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MarketNewResponse;

public interface MarketNewView extends BaseView {

    void getMarketSuccess(MarketNewResponse bean);

    void getApplyStatusSuccess(ApplyStatusResponse bean);


}
