// Stand-in for ShareSDK's framework.ShareSDK (Mob ShareSDK, not served by any registry): hands out the Platform stand-in for a name.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
