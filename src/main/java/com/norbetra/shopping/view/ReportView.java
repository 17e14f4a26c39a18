/*
 * One data-free callback signalling that the report call succeeded.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

public interface ReportView extends BaseView {
    void getReportSuccess();

}
