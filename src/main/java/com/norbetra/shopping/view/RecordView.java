/*
 * Single callback delivering one RecordResponse to the implementing screen.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.RecordResponse;

public interface RecordView extends BaseView {

    void getRecordSuccess(RecordResponse bean);

}
