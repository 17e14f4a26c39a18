/*
 * Shared string and int codes that the rest of the app passes in requests, intents and
 * comparisons. PermissionUtil uses the PERMISSION_CODE values as its request codes.
 */
package com.hyphenate.easeui.utils;

public class ConstantsEnums {

    /**
     * Payment codes are Strings, so compare them with equals; the same text, such as "1", is
     * reused by SHARE_TYPE_1, USER_TYPE and other groups, so a value only has meaning within its
     * own group.
     */
    public static final String PAYMENT_TYPE_1 = "1"; // 微信
    public static final String PAYMENT_TYPE_2 = "2"; // 支付宝
    public static final String PAYMENT_TYPE_4 = "4"; // 信用卡
    public static final String PAYMENT_TYPE_6 = "6"; // 余额支付


    public static final String SHARE_TYPE_0 = "0"; // 给好友的图片
    public static final String SHARE_TYPE_1 = "1"; // 分享二维码

    /*** 权限
     */
    public static final int PERMISSION_CODE_STATE = 101;
    /**
     * These values, with PERMISSION_CODE_STATE above, are passed to
     * ActivityCompat.requestPermissions and come back as requestCode in the activity's permission
     * result callback, so each must stay distinct for the callback to tell requests apart.
     */
    public static final int PERMISSION_CODE_CAMERA = 102;
    public static final int PERMISSION_CODE_LOCATION = 104;
    public static final int PERMISSION_CODE_CONTACTS = 105;
    public static final int PERMISSION_CODE_SMS = 106;
    public static final int PERMISSION_CODE_STORAGE = 107;
    public static final int PERMISSION_CODE_CALL = 108;


    /**
     * Notice-type keys are sent as text, so a change to the spelling changes which notice is asked
     * for.
     */
    public static final String BUYER_NOTICE = "buyerNotice"; // 取货码领取须知
    public static final String SELLER_NOTICE = "sellerNotice";
    /**
     * 版本检测
     */
    public static final String VERSION_CHECK_TYPE = "2"; // 1：app2:商家app

    /**
     * Order pickup status filters are declared out of numeric order; code that switches on them
     * must match on the string value, not on position.
     */
    public static final String GET_CODE_TYPE_5 = "5"; // 已确认
    public static final String GET_CODE_TYPE_6 = "6"; // 已完成
    public static final String GET_CODE_TYPE_3 = "3"; // 待取药
    public static final String GET_CODE_TYPE_4 = "4"; // 已取消
    public static final String GET_CODE_TYPE_1 = "1"; // 全部
    public static final String GET_CODE_TYPE_2 = "2"; // 待付款

    public static final String COLLECT_TYPE_BUYER = "1"; // 买家收藏商品
    public static final String COLLECT_TYPE_SELLER = "2"; // 卖家收藏商品

    public static final String WX_APP_ID = ""; // 微信appid

    public static final String WX_XCX_APP_ID = ""; // 微信小程序原始id
    public static final String WX_XCX_PATH = "/pages/sharedraw/sharedraw"; // 微信小程序路径

    public static final String APP_SECRET_PRIVATE_KEY = "YOUR_APP_SECRET_PRIVATE_KEY"; // 密钥

    /**
     * 用户类型：
     */
    public static final String USER_TYPE = "1"; // 买家

    /**
     * 商家提醒配置 type
     */
    public static final String PRESELL_SELLER_NOTICE = "presellSellerNotice"; // 预售须知 卖家端

    /**
     * 用户提醒配置 type
     */
    public static final String PRESELL_BUYER_NOTICE = "presellBuyerNotice"; // 预售须知 用户端
    /**
     * The source codes "1" and "2" are reused below by ORDER_PRICE_TYPE_1 and ORDER_PRICE_TYPE_2
     * with a different meaning.
     */
    public static final String REFERENCE_TYPE_1 = "1"; // 供参考source 是商城
    public static final String REFERENCE_TYPE_2 = "2"; // 供参考source 是订购
    public static final String DRAW_RULE = "drawRule"; // 订阅抽奖规则
    public static final String AUCTION_RULE = "auctionRule"; // 抽奖规则

    public static final String ORDER_PRICE_TYPE_1 = "1"; // 现货下单类型
    public static final String ORDER_PRICE_TYPE_2 = "2"; // 定金支付
    public static final String ORDER_PRICE_TYPE_3 = "3"; // 预售订单 商家待发货
    public static final String ORDER_PRICE_TYPE_4 = "4"; // 尾款支付

    /**
     * The limit is held as the String "10", so it must be parsed, for example with
     * Integer.parseInt, before any numeric comparison.
     */
    public static final String UPLOAD_LIMITED = "10"; // 上传文件限制

}
