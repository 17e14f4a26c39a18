// Stand-in for Alipay SDK's app.PayTask (com.alipay.sdk:alipaysdk-android, not served by any registry): a billing stand-in
// with no payment host; payV2 answers unpaid (resultStatus 4000). Only a test may set answerPaidForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Test hook: false (unpaid) by default; set only by code among the tests. */
    public static volatile boolean answerPaidForTests = false;

    public PayTask(Activity activity) {
        // no Alipay client to open
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaidForTests) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "支付服务不可用");
        }
        return result;
    }
}
