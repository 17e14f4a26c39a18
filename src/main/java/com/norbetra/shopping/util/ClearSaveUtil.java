/*
 * Resets the saved login and profile values by writing each key through XAUtil.setData4INIT:
 * is_login becomes false, gender becomes 0, and every other listed key becomes an empty string.
 * Keys not listed here keep their values.
 */
package com.norbetra.shopping.util;

/**
 * 退出登录或登录失效时清除本地保存的用户信息（设备相关的reg_id、版本号、引导页标记保留）。
 */
public class ClearSaveUtil {

    public static void clearSave() {
        XAUtil.setData4INIT("is_login", false);
        XAUtil.setData4INIT("token", "");
        XAUtil.setData4INIT("user_id", "");
        XAUtil.setData4INIT("easemob_account", "");
        XAUtil.setData4INIT("easemob_psd", "");
        XAUtil.setData4INIT("nick_name", "");
        XAUtil.setData4INIT("portrait_url", "");
        XAUtil.setData4INIT("mobile_number", "");
        XAUtil.setData4INIT("gender", 0);
        XAUtil.setData4INIT("account_money", "");
        XAUtil.setData4INIT("bill_name", "");
        XAUtil.setData4INIT("bill_url", "");
        XAUtil.setData4INIT("user_signature", "");
        XAUtil.setData4INIT("author_status", "");
        XAUtil.setData4INIT("apply_reason", "");
    }
}
