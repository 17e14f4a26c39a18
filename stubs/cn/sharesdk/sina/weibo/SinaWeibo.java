// Stand-in for ShareSDK's sina.weibo.SinaWeibo (Mob ShareSDK, not served by any registry): the Weibo platform's name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
