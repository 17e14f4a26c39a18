/*
 * Two callbacks: one delivering a CollectResponse bean, one a bare signal after a deletion.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.CollectResponse;

/**
 * description ：收藏接口
 */
public interface CollectView extends BaseView {

    void getCollectSuccess(CollectResponse response);

    void getDeleteCollectSuccess();
}
