// Stand-in for ShareSDK's framework.PlatformDb (Mob ShareSDK, not served by any registry): a platform's stored account;
// the sign-in stand-in never signs anyone in, so it stays empty.
package cn.sharesdk.framework;

public class PlatformDb {

    PlatformDb() {
    }

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public long getExpiresIn() {
        return 0L;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
