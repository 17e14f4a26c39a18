/*
 * Five string fields, each with a getter and setter; in the serialized body each field name is the
 * key sent, so renaming a field changes the request the server sees. Every field starts null, so
 * the caller must set each one the endpoint needs.
 */
package com.norbetra.shopping.bean.request;

/**
 * 分享记录请求
 */
public class ShareRequest {

    private String type;
    private String shareID;
    private String referenceID;
    private String referenceType;
    private String sharePlatform;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public String getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(String sharePlatform) {
        this.sharePlatform = sharePlatform;
    }
}
