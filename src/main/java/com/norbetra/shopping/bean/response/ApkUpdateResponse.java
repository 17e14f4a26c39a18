/*
 * Version-check result: update and forceUpdate are separate flags, both false if absent, and
 * description is a list of text lines, null when the reply leaves it out.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 版本检查 (client/version/check)
 */
public class ApkUpdateResponse {

    private boolean update;
    private boolean forceUpdate;
    private List<String> description;
    /**
     * apkUrl is kept as a plain String, null if absent.
     */
    private String apkUrl;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public List<String> getDescription() {
        return description;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
}
