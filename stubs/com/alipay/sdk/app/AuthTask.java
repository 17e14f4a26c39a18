// Stand-in for Alipay SDK's app.AuthTask (com.alipay.sdk:alipaysdk-android, not served by any registry): no Alipay host;
// authV2 answers not authorised (resultStatus 4000, no auth code).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
        // no Alipay client to open
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "授权服务不可用");
        return result;
    }
}
