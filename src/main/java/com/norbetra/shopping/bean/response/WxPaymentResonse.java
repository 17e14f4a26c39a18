/*
 * Holds a set of WeChat payment parameters (partner ID, prepay ID, package, nonce, timestamp and
 * signature) as strings. This class only stores them and neither computes nor checks the
 * signature.
 */
package com.norbetra.shopping.bean.response;

/**
 * 微信支付参数
 */
public class WxPaymentResonse {

    private String partnerid;
    /**
     * The underscores in the field names carry into the accessors, as in getPrepay_id and
     * setNonce_str.
     */
    private String prepay_id;
    private String packageStr;
    private String nonce_str;
    /**
     * Kept as a string, so this class fixes no unit, neither seconds nor milliseconds.
     */
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
