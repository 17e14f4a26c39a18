/*
 * Wraps the three entries of a payment result map, resultStatus, result and memo. They are copied
 * once in the constructor and then exposed through getters and setters.
 */
package com.norbetra.shopping.bean.response;

import java.util.Map;

/**
 * 支付宝支付结果, 由 PayTask.payV2 返回的 Map 构造; resultStatus 为 "9000" 时支付成功
 */
public class PayResponse {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A key missing from the map leaves its field null; a null map throws NullPointerException at
     * the first get.
     */
    public PayResponse(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
