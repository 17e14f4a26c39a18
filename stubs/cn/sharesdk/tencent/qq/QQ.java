// Stand-in for ShareSDK's tencent.qq.QQ (Mob ShareSDK, not served by any registry): the QQ platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
