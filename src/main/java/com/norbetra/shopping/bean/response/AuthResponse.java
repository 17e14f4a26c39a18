/*
 * Turns the string map from an authorization call into typed fields. Three entries are copied as
 * they are, and the result entry is split on '&' into key=value pairs from which the result code,
 * auth code and user ID are picked. The setters let callers overwrite any field after
 * construction.
 */
package com.norbetra.shopping.bean.response;

import java.util.Map;

/**
 * 支付宝授权结果, 由 AuthTask.authV2 返回的 Map 构造.
 * result 形如 success="true"&amp;auth_code="..."&amp;result_code="200"&amp;user_id="...";
 * removeBrackets 为 true 时去掉值两边的引号.
 */
public class AuthResponse {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String userID;

    public AuthResponse(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // With no result entry, the three parsed fields stay null. rawResult itself must not be
        // null, or the first get throws a NullPointerException.
        if (result != null) {
            for (String item : result.split("&")) {
                int index = item.indexOf('=');
                // A pair without '=' is skipped rather than failing the whole parse.
                if (index < 0) {
                    continue;
                }
                String key = item.substring(0, index);
                String value = item.substring(index + 1);
                // For example, the value "200" with its quotes becomes 200. A lone quote character
                // is kept because of the length check.
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                // Other keys such as success are ignored, and a key that appears twice keeps its
                // last value.
                if ("result_code".equals(key)) {
                    resultCode = value;
                } else if ("auth_code".equals(key)) {
                    authCode = value;
                } else if ("user_id".equals(key)) {
                    userID = value;
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
