/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit generates the
 * implementation, and each method maps to one relative server path. Requests are built from the
 * query map, multipart parts or request body given in the signature. Each call returns an RxJava
 * Observable of BaseResponseBean<T>, where T is the decoded payload: a response bean, a list of
 * them, a String, or NullInfo where only success or failure matters. The interface keeps no state,
 * so the only order that matters is whatever the server expects between calls, such as a pay call
 * followed by its matching paid call.
 */
package com.norbetra.shopping.callback;

import com.norbetra.shopping.bean.BaseResponseBean;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.AccountDetailResponse;
import com.norbetra.shopping.bean.response.AllInformationResponse;
import com.norbetra.shopping.bean.response.AllServiceResponse;
import com.norbetra.shopping.bean.response.ApkUpdateResponse;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.AttentionResponse;
import com.norbetra.shopping.bean.response.AuctionDetailResponse;
import com.norbetra.shopping.bean.response.AuctionRankResponse;
import com.norbetra.shopping.bean.response.AuctionResponse;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BindInfoResponse;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.BuyerPaidResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.CalendarGoodsResponse;
import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.bean.response.CategoryTypeResponse;
import com.norbetra.shopping.bean.response.CircleDetailsResponse;
import com.norbetra.shopping.bean.response.CircleNewResponse;
import com.norbetra.shopping.bean.response.CircleResponse;
import com.norbetra.shopping.bean.response.CircleSearchResponse;
import com.norbetra.shopping.bean.response.CollectResponse;
import com.norbetra.shopping.bean.response.CommentDetailsResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.bean.response.ConserveOrderDetailResponse;
import com.norbetra.shopping.bean.response.ConserveOrderResponse;
import com.norbetra.shopping.bean.response.ConserveStoreResponse;
import com.norbetra.shopping.bean.response.CorrelationGoodsResponse;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.GoodsDetailsResponse;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.bean.response.ImgUrlResponse;
import com.norbetra.shopping.bean.response.IntegralDetailResponse;
import com.norbetra.shopping.bean.response.IntegralResponse;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.LotteryPastResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;
import com.norbetra.shopping.bean.response.MarketNewResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.MessageListResponse;
import com.norbetra.shopping.bean.response.MessageResponse;
import com.norbetra.shopping.bean.response.MyAuctionResponse;
import com.norbetra.shopping.bean.response.MyInfoResponse;
import com.norbetra.shopping.bean.response.NewsDetailsResponse;
import com.norbetra.shopping.bean.response.OfficialMessageResponse;
import com.norbetra.shopping.bean.response.OrderDealResponse;
import com.norbetra.shopping.bean.response.OrderDetailsResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.RecordResponse;
import com.norbetra.shopping.bean.response.ReferenceGoodsResponse;
import com.norbetra.shopping.bean.response.SearchListResponse;
import com.norbetra.shopping.bean.response.SearchStoreListResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.ShareResponse;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.bean.response.StoreDetailsResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.bean.response.StoreItemResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.StoreResponse;
import com.norbetra.shopping.bean.response.TaskResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.bean.response.UpdateUserResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ShoppingApi {

    /**************************** 购物车模块API Open ***********************************/
    //购物车列表
    @GET("client/shopping/cart/item/list")
    Observable<BaseResponseBean<List<ShoppingCartResponse>>> listCartItems(@QueryMap Map<String, Object> parameter);

    //添加购物车
    @POST("client/shopping/cart/item/add")
    Observable<BaseResponseBean<NullInfo>> addCartItem(@QueryMap Map<String, Object> parameter);

    //删除购物车商品
    @POST("client/shopping/cart/item/delete")
    Observable<BaseResponseBean<NullInfo>> deleteCartItem(@QueryMap Map<String, Object> parameter);

    //更新购物车商品
    @POST("client/shopping/cart/item/update")
    Observable<BaseResponseBean<NullInfo>> updateCartItem(@QueryMap Map<String, Object> parameter);
    /**************************** 购物车模块API End ***********************************/

    /**************************** 用户信息模块 Open ***********************************/
    //查询个人信息
    @GET("client/external/user/list")
    Observable<BaseResponseBean<MyInfoResponse>> getMyInfo(@QueryMap Map<String, Object> parameter);

    //修改个人信息
    @POST("client/external/user/social/update/user/Info")
    Observable<BaseResponseBean<UpdateUserResponse>> updateSocialUserInfo(@QueryMap Map<String, Object> parameter);

    //修改头像
    @POST("client/external/user/social/update/user/picture")
    @Multipart
    Observable<BaseResponseBean<NullInfo>> uploadSocialUserPicture(@QueryMap Map<String, Object> parameter,@Part MultipartBody.Part part);

    //登出
    @POST("client/external/user/login/out")
    Observable<BaseResponseBean<NullInfo>> logout(@QueryMap Map<String, Object> parameter);

    //验证手机号是否存在
    @GET("client/external/user/check/mobile")
    Observable<BaseResponseBean<NullInfo>> checkMobile(@QueryMap Map<String, Object> parameter);

    //修改手机号
    @POST("client/external/user/update/mobile/number")
    Observable<BaseResponseBean<NullInfo>> updateMobileNumber(@QueryMap Map<String, Object> parameter);

    //验证用户支付密码是否存在
    @GET("client/external/user/check/payment/password")
    Observable<BaseResponseBean<NullInfo>> checkPaymentPassword(@QueryMap Map<String, Object> parameter);

    //验证手机号支付密码
    @GET("client/external/user/check/mobile/payment/password")
    Observable<BaseResponseBean<NullInfo>> checkMobilePaymentPassword(@QueryMap Map<String, Object> parameter);

    //查询收货信息列表
    @GET("client/external/user/consignee/info/list")
    Observable<BaseResponseBean<List<ReceivingInfoResponse>>> listConsigneeInfo(@QueryMap Map<String, Object> parameter);

    //添加联系方式
    @POST("client/external/user/consignee/info/add")
    Observable<BaseResponseBean<NullInfo>> addConsigneeInfo(@QueryMap Map<String, Object> parameter);

    //编辑联系方式
    @POST("client/external/user/consignee/info/update")
    Observable<BaseResponseBean<NullInfo>> updateConsigneeInfo(@QueryMap Map<String, Object> parameter);

    //设置默认联系方式
    @POST("client/external/user/consignee/info/update/default")
    Observable<BaseResponseBean<NullInfo>> setDefaultConsigneeInfo(@QueryMap Map<String, Object> parameter);

    //删除联系方式
    @POST("client/external/user/consignee/info/delete")
    Observable<BaseResponseBean<NullInfo>> deleteConsigneeInfo(@QueryMap Map<String, Object> parameter);

    //修改支付密码
    @POST("client/external/user/update/paymentpwd")
    Observable<BaseResponseBean<NullInfo>> updatePaymentPassword(@QueryMap Map<String, Object> parameter);
    /**************************** 用户信息模块 End ***********************************/


    /**************************** 用户账户模块 Open ***********************************/
    //查询我的资金流水
    @GET("client/external/user/fund/info")
    Observable<BaseResponseBean<List<AccountDetailResponse>>> listAccountDetails(@QueryMap Map<String, Object> parameter);

    //查询我的代金卷内容
    @GET("client/voucher/client/list")
    Observable<BaseResponseBean<List<DiscountResponse>>> listVouchers(@QueryMap Map<String, Object> parameter);

    //查询我的钱包流水
    @GET("client/external/user/transaction/record")
    Observable<BaseResponseBean<RecordResponse>> getTransactionRecord(@QueryMap Map<String, Object> parameter);

    //支付宝提现
    @POST("client/payment/alipay/out")
    Observable<BaseResponseBean<NullInfo>> alipayOut(@QueryMap Map<String, Object> parameter);
    /**************************** 用户账户模块 End ***********************************/


    /**************************** 用户事务模块 Open ***********************************/
    //我的交易列表
    @GET("client/transaction/order/user/list")
    Observable<BaseResponseBean<List<OrderResponse>>> listUserOrders(@QueryMap Map<String, Object> parameter);

    //收藏item列表
    @GET("client/user/collect/item/list/all")
    Observable<BaseResponseBean<CollectResponse>> listCollectedItems(@QueryMap Map<String, Object> parameter);

    //意见反馈
    @POST("client/user/feedback/add")
    Observable<BaseResponseBean<NullInfo>> addFeedback(@QueryMap Map<String, Object> parameter);

    //买家出价列表
    @GET("client/item/bid/list/bidder")
    Observable<BaseResponseBean<List<OrderDealResponse>>> listBidderBids(@QueryMap Map<String, Object> parameter);

    //卖家卖出列表
    @GET("client/item/ask/list/asker")
    Observable<BaseResponseBean<List<OrderDealResponse>>> listAskerAsks(@QueryMap Map<String, Object> parameter);

    //首页轮播图
    @GET("client/scrollbar/main/list")
    Observable<BaseResponseBean<List<HomeBannerResponse>>> listHomeBanners();

    //注册发送验证码
    @GET("client/external/user/register/code")
    Observable<BaseResponseBean<NullInfo>> getRegisterCode(@QueryMap Map<String, Object> parameter);

    //意见反馈带图片
    @POST("client/user/feedback/add")
    @Multipart
    Observable<BaseResponseBean<NullInfo>> addFeedbackWithImages(@QueryMap Map<String, Object> parameter, @Part List<MultipartBody.Part> parts);

    //登录
    @POST("login")
    Observable<BaseResponseBean<LoginResponse>> login(@Body RequestBody body);

    //发布圈子带图片
    @Multipart
    @POST("client/blog/post/blog")
    Observable<BaseResponseBean<NullInfo>> postBlogWithImages(@Part("userID") RequestBody userID, @Part("content") RequestBody content,
                                                     @Part("itemID") RequestBody itemID, @Part List<MultipartBody.Part> parts);

    //发布大咖文章带图片
    @Multipart
    @POST("client/market/page/artical/add")
    Observable<BaseResponseBean<NullInfo>> publishMarketArticle(@Part("userID") RequestBody userID, @Part("title") RequestBody title,
                                                        @Part("content") RequestBody content, @Part MultipartBody.Part part);

    //模糊搜索
    @GET("client/item/search/list")
    Observable<BaseResponseBean<List<SearchListResponse>>> searchItems(@QueryMap Map<String, Object> parameter);

    //模糊店铺搜索
    @GET("client/store/item/search/list")
    Observable<BaseResponseBean<List<SearchStoreListResponse>>> searchStoreItems(@QueryMap Map<String, Object> parameter);

    //支付宝支付
    @POST("client/payment/alipay")
    Observable<BaseResponseBean<String>> payByAlipay(@QueryMap Map<String, Object> parameter);

    //微信支付
    @POST("client/payment/we/chat/pay")
    Observable<BaseResponseBean<WxPaymentResonse>> payByWeChat(@QueryMap Map<String, Object> parameter);

    /**************************** 用户事务模块 End ***********************************/

    /**************** 用户信息模块 Open **************/
    //获取授权支付宝登录URL
    @GET("client/external/user/pull/alipay/login")
    Observable<BaseResponseBean<String>> getAlipayLoginInfo(@QueryMap Map<String, Object> parameter);

    //更新提现账户
    @POST("client/external/user/update/bill/account")
    Observable<BaseResponseBean<NullInfo>> updateBillAccount(@QueryMap Map<String, Object> parameter);
    /**************** 用户信息模块 End **************/


    /**************************** 商品交易模块 Open ***********************************/
    //订单详情
    @GET("client/transaction/order/detail")
    Observable<BaseResponseBean<OrderDetailsResponse>> getOrderDetail(@QueryMap Map<String, Object> parameter);

    //相关商品信息
    @GET("client/item/related")
    Observable<BaseResponseBean<List<CorrelationGoodsResponse>>> listRelatedItems(@QueryMap Map<String, Object> parameter);

    //获取订单对卖家出价信息
    @GET("client/transaction/order/get/price")
    Observable<BaseResponseBean<OrderPriceResponse>> getOrderPrice(@QueryMap Map<String, Object> parameter);

    //代金卷列表
    @GET("client/voucher/client/match/list")
    Observable<BaseResponseBean<List<DiscountResponse>>> listMatchingVouchers(@QueryMap Map<String, Object> parameter);

    //买家支付保证金
    @POST("client/payment/order/buyer/match/pay")
    Observable<BaseResponseBean<BuyerPayResponse>> payBuyerMatchOrder(@QueryMap Map<String, Object> parameter);

    //卖家出售保证金
    @POST("client/payment/deposit/ask")
    Observable<BaseResponseBean<BuyerPayResponse>> payDepositAsk(@QueryMap Map<String, Object> parameter);

    //买家支付保证金回调
    @POST("client/payment/order/buyer/match/paid")
    Observable<BaseResponseBean<BuyerPaidResponse>> buyerMatchPaid(@QueryMap Map<String, Object> parameter);

    //卖家出售保证金回调
    @POST("client/payment/deposit/ask/paid")
    Observable<BaseResponseBean<BuyerPaidResponse>> depositAskPaid(@QueryMap Map<String, Object> parameter);

    //买家实时购买
    @POST("client/payment/deposit/bid/match/pay")
    Observable<BaseResponseBean<BuyerPayResponse>> payDepositBidMatch(@QueryMap Map<String, Object> parameter);

    //卖家实时出售
    @POST("client/payment/deposit/bid/pay")
    Observable<BaseResponseBean<BuyerPayResponse>> payDepositBid(@QueryMap Map<String, Object> parameter);

    //买家实时购买回调
    @POST("client/payment/deposit/bid/match/paid")
    Observable<BaseResponseBean<BuyerPaidResponse>> depositBidMatchPaid(@QueryMap Map<String, Object> parameter);

    //卖家实时出售回调
    @POST("client/payment/deposit/bid/paid")
    Observable<BaseResponseBean<BuyerPaidResponse>> depositBidPaid(@QueryMap Map<String, Object> parameter);
    /**************************** 商品交易模块 End ***********************************/


    /**************************** 第三方登录模块 Open ***********************************/
    //获取第三方绑定信息
    @GET("client/external/user/get/third/bind/info")
    Observable<BaseResponseBean<BindInfoResponse>> getThirdBindInfo(@QueryMap Map<String, Object> parameter);

    //绑定第三方账号
    @POST("client/external/user/bind/third")
    Observable<BaseResponseBean<NullInfo>> bindThirdAccount(@QueryMap Map<String, Object> parameter);

    //获取分享链接
    @GET("client/external/user/share")
    Observable<BaseResponseBean<ShareResponse>> getShareInfo(@QueryMap Map<String, Object> parameter);

    //微信登录
    @POST("client/external/user/we/chat/login")
    Observable<BaseResponseBean<LoginResponse>> loginWeChat(@QueryMap Map<String, Object> parameter);

    //QQ登录
    @POST("client/external/user/qq/login")
    Observable<BaseResponseBean<LoginResponse>> loginQq(@QueryMap Map<String, Object> parameter);

    //微博登录
    @POST("client/external/user/wei/bo/login")
    Observable<BaseResponseBean<LoginResponse>> loginWeibo(@QueryMap Map<String, Object> parameter);

    //更新最近登录设备码
    @POST("client/external/user/update/latest/device/code")
    Observable<BaseResponseBean<NullInfo>> updateDeviceCode(@QueryMap Map<String, Object> parameter);
    /**************************** 第三方登录模块 End ***********************************/


    /**************************** APK升级版本 Open ***********************************/
    //检测升级版本
    @GET("client/version/check")
    Observable<BaseResponseBean<ApkUpdateResponse>> checkApkVersion(@QueryMap Map<String, Object> parameter);
    /**************************** APK升级版本 End ***********************************/


    /**************************** 订单模块 Open ***********************************/
    //取消出价
    @POST("client/item/bid/delete")
    Observable<BaseResponseBean<NullInfo>> deleteBid(@QueryMap Map<String, Object> parameter);

    //取消出售
    @POST("client/item/ask/delete")
    Observable<BaseResponseBean<NullInfo>> deleteAsk(@QueryMap Map<String, Object> parameter);

    //编辑出价
    @POST("client/item/bid/update")
    Observable<BaseResponseBean<NullInfo>> updateBid(@QueryMap Map<String, Object> parameter);

    //编辑出售
    @POST("client/item/ask/update")
    Observable<BaseResponseBean<NullInfo>> updateAsk(@QueryMap Map<String, Object> parameter);

    //商店支付订单
    @POST("client/payment/order/store/pay")
    Observable<BaseResponseBean<StorePayResponse>> payStoreOrder(@QueryMap Map<String, Object> parameter);

    //钱包支付
    @POST("client/payment/wallet/balance")
    Observable<BaseResponseBean<BalancePayResponse>> payByBalance(@QueryMap Map<String, Object> parameter);

    //商店支付订单回调
    @POST("client/payment/order/store/paid")
    Observable<BaseResponseBean<NullInfo>> storeOrderPaid(@QueryMap Map<String, Object> parameter);

    //支付订单回调
    @POST("client/payment/order/paid")
    Observable<BaseResponseBean<NullInfo>> orderPaid(@QueryMap Map<String, Object> parameter);

    //删除订单
    @POST("client/transaction/order/soft/delete")
    Observable<BaseResponseBean<NullInfo>> softDeleteOrder(@QueryMap Map<String, Object> parameter);

    //买家取消订单
    @POST("client/transaction/order/buyer/cancel")
    Observable<BaseResponseBean<NullInfo>> cancelOrderByBuyer(@QueryMap Map<String, Object> parameter);

    //卖家取消订单
    @POST("client/transaction/order/seller/cancel")
    Observable<BaseResponseBean<NullInfo>> cancelOrderBySeller(@QueryMap Map<String, Object> parameter);

    //商店取消订单
    @POST("client/payment/order/store/cancel")
    Observable<BaseResponseBean<NullInfo>> cancelStoreOrder(@QueryMap Map<String, Object> parameter);

    //买家确认收货
    @POST("client/transaction/order/buyer/received")
    Observable<BaseResponseBean<NullInfo>> confirmBuyerReceived(@QueryMap Map<String, Object> parameter);

    //确认商店订单收货
    @POST("client/store/order/received")
    Observable<BaseResponseBean<NullInfo>> confirmStoreOrderReceived(@QueryMap Map<String, Object> parameter);

    //买家同意收货
    @POST("client/transaction/order/buyer/agree/receive")
    Observable<BaseResponseBean<NullInfo>> agreeBuyerReceive(@QueryMap Map<String, Object> parameter);

    //获取商店支付款项
    @GET("client/payment/get/store/order/payment")
    Observable<BaseResponseBean<StorePayResponse>> getStoreOrderPayment(@QueryMap Map<String, Object> parameter);

    //支付订单
    @POST("client/payment/order/pay")
    Observable<BaseResponseBean<StorePayResponse>> payOrder(@QueryMap Map<String, Object> parameter);

    //买家评价商店订单
    @POST("client/store/order/buyer/rate")
    Observable<BaseResponseBean<NullInfo>> rateStoreOrder(@QueryMap Map<String, Object> parameter);

    //卖家发货
    @POST("client/transaction/order/seller/shipped")
    Observable<BaseResponseBean<NullInfo>> markSellerShipped(@QueryMap Map<String, Object> parameter);
    /**************************** 订单模块 End ***********************************/


    /**************************** 价格分享新增模块 Open ***********************************/
    //价格分享——列表
    @GET("client/item/main/detail")
    Observable<BaseResponseBean<MarketResponse>> getMarketDetail(@QueryMap Map<String, Object> parameter);

    //价格表——商品列表
    @GET("client/market/page/get/market/main/page/info")
    Observable<BaseResponseBean<MarketNewResponse>> getMarketMainInfo(@QueryMap Map<String, Object> parameter);

    //价格分享——历史价格（包含最新交易价格）
    @GET("client/item/detail")
    Observable<BaseResponseBean<MarketResponse>> getItemDetail(@QueryMap Map<String, Object> parameter);

    //近期交易
    @GET("client/item/recent/transaction")
    Observable<BaseResponseBean<List<TransactionResponse>>> listRecentTransactions(@QueryMap Map<String, Object> parameter);

    //相关商铺商品
    @GET("client/item/get/related/store/item")
    Observable<BaseResponseBean<List<StoreItemResponse>>> listRelatedStoreItems(@QueryMap Map<String, Object> parameter);

    //实时交易数据——买入
    @GET("client/item/bid/list/by/model/id")
    Observable<BaseResponseBean<List<BuyPriceResponse>>> listBidsByModel(@QueryMap Map<String, Object> parameter);

    //实时交易数据——卖出
    @GET("client/item/ask/list/by/model/id")
    Observable<BaseResponseBean<List<SellPriceResponse>>> listAsksByModel(@QueryMap Map<String, Object> parameter);

    //商品分类列表
    @GET("client/item/category/list")
    Observable<BaseResponseBean<List<CategoryTypeResponse>>> listCategories();

    //校验短信验证码
    @GET("client/external/user/check/mobile/code")
    Observable<BaseResponseBean<NullInfo>> checkMobileCode(@QueryMap Map<String, Object> parameter);


    //买家评价商店订单带图片
    @Multipart
    @POST("client/store/order/buyer/rate")
    Observable<BaseResponseBean<NullInfo>> rateStoreOrderWithImages(@QueryMap Map<String, Object> parameter, @Part List<MultipartBody.Part> parts);

    //修改背景图片
    @POST("client/external/user/update/user/background/image")
    @Multipart
    Observable<BaseResponseBean<NullInfo>> uploadBackgroundImage(@QueryMap Map<String, Object> parameter,@Part MultipartBody.Part part);

    //生成用户中奖号
    @POST("client/market/page/create/user/lottery")
    Observable<BaseResponseBean<NullInfo>> createUserLottery(@QueryMap Map<String, Object> parameter);

    //获取文档路径
    @GET("client/market/page/get/document/url")
    Observable<BaseResponseBean<DocumentUrlResponse>> getDocumentUrl(@QueryMap Map<String, Object> parameter);

    //支付拍卖开始费用
    @POST("client/payment/auction/start/pay")
    Observable<BaseResponseBean<BuyerPayResponse>> payAuctionStart(@QueryMap Map<String, Object> parameter);

    //拍卖订单完成
    @POST("client/payment/auction/order/over")
    Observable<BaseResponseBean<BuyerPaidResponse>> finishAuctionOrder(@QueryMap Map<String, Object> parameter);

    //竞猜生成订单
    @POST("client/red/box/order/create/lottery/order")
    Observable<BaseResponseBean<NullInfo>> createLotteryOrder(@QueryMap Map<String, Object> parameter);

    /**************************** 价格分享新增模块 End ***********************************/


    /**************************** 圈子新增模块 Open ***********************************/
    //圈子列表-最新贴子
    @GET("client/blog/list/new/blog")
    Observable<BaseResponseBean<List<CircleNewResponse>>> listNewBlogs(@QueryMap Map<String, Object> parameter);

    //关注贴子
    @GET("client/blog/list/focus/blog")
    Observable<BaseResponseBean<List<CircleNewResponse>>> listFocusBlogs(@QueryMap Map<String, Object> parameter);

    //首页贴子列表
    @GET("client/blog/list/main/page/blog")
    Observable<BaseResponseBean<CircleResponse>> listMainPageBlogs(@QueryMap Map<String, Object> parameter);

    //发表留言
    @POST("client/blog/publish/comment")
    Observable<BaseResponseBean<List<CommentsBeanResponse>>> publishBlogComment(@QueryMap Map<String, Object> parameter);

    //回复留言
    @POST("client/blog/reply/comment")
    Observable<BaseResponseBean<NullInfo>> replyBlogComment(@QueryMap Map<String, Object> parameter);

    //点赞贴子
    @POST("client/blog/like/blog/artical")
    Observable<BaseResponseBean<NullInfo>> likeBlogArticle(@QueryMap Map<String, Object> parameter);

    //点赞留言
    @POST("client/blog/like/blog/comment")
    Observable<BaseResponseBean<NullInfo>> likeBlogComment(@QueryMap Map<String, Object> parameter);

    //点赞贴子
    @POST("client/blog/like/blog/artical")
    Observable<BaseResponseBean<NullInfo>> likeBlogArticleAlt(@QueryMap Map<String, Object> parameter);

    //关注用户列表
    @GET("client/external/user/focus/user/list")
    Observable<BaseResponseBean<List<AttentionResponse>>> listFocusUsers(@QueryMap Map<String, Object> parameter);

    //粉丝用户列表
    @GET("client/external/user/fans/user/list")
    Observable<BaseResponseBean<List<AttentionResponse>>> listFanUsers(@QueryMap Map<String, Object> parameter);

    //点赞用户列表
    @GET("client/blog/like/user/list")
    Observable<BaseResponseBean<List<AttentionResponse>>> listBlogLikeUsers(@QueryMap Map<String, Object> parameter);

    //点赞用户列表
    @GET("client/market/page/get/article/like/user")
    Observable<BaseResponseBean<List<AttentionResponse>>> listArticleLikeUsers(@QueryMap Map<String, Object> parameter);

    //更新关注用户
    @POST("client/external/user/social/update/focus/user")
    Observable<BaseResponseBean<NullInfo>> updateFocusUser(@QueryMap Map<String, Object> parameter);

    //删除贴子
    @POST("client/blog/delete/blog/article")
    Observable<BaseResponseBean<NullInfo>> deleteBlogArticle(@QueryMap Map<String, Object> parameter);

    //删除留言
    @POST("client/blog/delete/blog/comment")
    Observable<BaseResponseBean<NullInfo>> deleteBlogComment(@QueryMap Map<String, Object> parameter);

    //删除回复
    @POST("client/blog/delete/blog/comment/reply")
    Observable<BaseResponseBean<NullInfo>> deleteBlogCommentReply(@QueryMap Map<String, Object> parameter);

    //删除文章
    @POST("client/market/page/delete/news/article")
    Observable<BaseResponseBean<NullInfo>> deleteNewsArticle(@QueryMap Map<String, Object> parameter);

    //删除留言
    @POST("client/market/page/delete/article/comment")
    Observable<BaseResponseBean<NullInfo>> deleteArticleComment(@QueryMap Map<String, Object> parameter);

    //删除回复
    @POST("client/market/page/delete/article/comment/reply")
    Observable<BaseResponseBean<NullInfo>> deleteArticleCommentReply(@QueryMap Map<String, Object> parameter);

    //获取积分商店
    @GET("client/external/user/point/store")
    Observable<BaseResponseBean<IntegralResponse>> getIntegralStore(@QueryMap Map<String, Object> parameter);

    //积分明细
    @GET("client/external/user/point/transaction")
    Observable<BaseResponseBean<List<IntegralDetailResponse>>> listIntegralTransactions(@QueryMap Map<String, Object> parameter);

    //获取客服信息
    @GET("client/external/user/support/info")
    Observable<BaseResponseBean<ServiceAccontResponse>> getSupportInfo(@QueryMap Map<String, Object> parameter);

    //每日签到
    @POST("client/external/user/day/signin")
    Observable<BaseResponseBean<NullInfo>> signInDaily(@QueryMap Map<String, Object> parameter);

    //我的任务列表
    @GET("client/external/user/get/task")
    Observable<BaseResponseBean<List<TaskResponse>>> listTasks(@QueryMap Map<String, Object> parameter);

    //领取任务积分
    @POST("client/external/user/collect/user/task/point")
    Observable<BaseResponseBean<NullInfo>> collectTaskPoint(@QueryMap Map<String, Object> parameter);

    //获取鞋款发售列表
    @GET("client/market/page/get/item/release/schedule")
    Observable<BaseResponseBean<List<CalendarGoodsResponse>>> listReleaseSchedule(@QueryMap Map<String, Object> parameter);

    //抽签鞋款列表
    @GET("client/market/page/get/lottery/item/list")
    Observable<BaseResponseBean<List<LotteryResponse>>> listLotteryItems(@QueryMap Map<String, Object> parameter);

    //历史中奖列表
    @GET("client/market/page/get/lottery/history/list")
    Observable<BaseResponseBean<List<LotteryPastResponse>>> listLotteryHistory(@QueryMap Map<String, Object> parameter);

    //大咖文章详情
    @GET("client/market/page/artical/detail")
    Observable<BaseResponseBean<NewsDetailsResponse>> getNewsDetail(@QueryMap Map<String, Object> parameter);

    //文章留言详情
    @GET("client/market/page/get/article/comment/detail")
    Observable<BaseResponseBean<CommentDetailsResponse>> getArticleCommentDetail(@QueryMap Map<String, Object> parameter);

    //文章留言列表
    @GET("client/market/page/get/article/comment/list")
    Observable<BaseResponseBean<List<CommentsBeanResponse>>> listArticleComments(@QueryMap Map<String, Object> parameter);

    //发表文章留言
    @POST("client/market/page//artical/comment")
    Observable<BaseResponseBean<List<CommentsBeanResponse>>> publishArticleComment(@QueryMap Map<String, Object> parameter);

    //文章留言回复
    @POST("client/market/page/reply/news/article/comment")
    Observable<BaseResponseBean<NullInfo>> replyArticleComment(@QueryMap Map<String, Object> parameter);

    //点赞文章
    @POST("client/market/page/artical/like")
    Observable<BaseResponseBean<NullInfo>> likeArticle(@QueryMap Map<String, Object> parameter);

    //点赞评论
    @POST("client/market/page/comment/like")
    Observable<BaseResponseBean<NullInfo>> likeArticleComment(@QueryMap Map<String, Object> parameter);

    //点赞评论回复
    @POST("client/market/page/like/news/artical/comment/reply")
    Observable<BaseResponseBean<NullInfo>> likeArticleCommentReply(@QueryMap Map<String, Object> parameter);

    //点赞帖子评论回复
    @POST("client/blog/like/blog/comment/reply")
    Observable<BaseResponseBean<NullInfo>> likeBlogCommentReply(@QueryMap Map<String, Object> parameter);

    //拍卖商品列表
    @GET("client/market/page/get/auction/item/list")
    Observable<BaseResponseBean<List<AuctionResponse>>> listAuctionItems(@QueryMap Map<String, Object> parameter);

    //获取拍卖商品详情
    @GET("client/market/page/get/auction/item/detail")
    Observable<BaseResponseBean<AuctionDetailResponse>> getAuctionDetail(@QueryMap Map<String, Object> parameter);

    //订阅拍卖商品
    @POST("client/market/page/sub/auction")
    Observable<BaseResponseBean<NullInfo>> subscribeAuction(@QueryMap Map<String, Object> parameter);

    //取消订阅拍卖商品
    @POST("client/market/page/unsub/auction")
    Observable<BaseResponseBean<NullInfo>> unsubscribeAuction(@QueryMap Map<String, Object> parameter);

    //拍卖商品加价
    @POST("client/market/page/auction")
    Observable<BaseResponseBean<NullInfo>> bidAuction(@QueryMap Map<String, Object> parameter);

    //拍卖出价排行
    @GET("client/market/page/get/auction/rank/list")
    Observable<BaseResponseBean<List<AuctionRankResponse>>> listAuctionRanks(@QueryMap Map<String, Object> parameter);

    //支付押金订单
    @POST("client/payment/deposit/order/pay")
    Observable<BaseResponseBean<BuyerPayResponse>> payDepositOrder(@QueryMap Map<String, Object> parameter);

    //押金订单完成
    @POST("client/payment/deposit/order/over")
    Observable<BaseResponseBean<BuyerPaidResponse>> finishDepositOrder(@QueryMap Map<String, Object> parameter);

    //订阅鞋款
    @POST("client/market/page/sub/lottery")
    Observable<BaseResponseBean<NullInfo>> subscribeLottery(@QueryMap Map<String, Object> parameter);

    //鞋款取消订阅
    @POST("client/market/page/unsub/lottery")
    Observable<BaseResponseBean<NullInfo>> unsubscribeLottery(@QueryMap Map<String, Object> parameter);

    //商店首页轮播图
    @GET("client/scrollbar/store/list")
    Observable<BaseResponseBean<List<HomeBannerResponse>>> listStoreBanners();

    //完善注册信息
    @POST("client/external/user/register/set/info")
    Observable<BaseResponseBean<NullInfo>> setRegisterInfo(@QueryMap Map<String, Object> parameter);

    //大咖发文时上传图片
    @Multipart
    @POST("client/market/page/article/upload/img")
    Observable<BaseResponseBean<ImgUrlResponse>> uploadArticleImage(@QueryMap Map<String, Object> parameter, @Part List<MultipartBody.Part> parts);

    /**************************** 圈子新增模块 End ***********************************/


    /**************************** 鞋店新增模块 Open ***********************************/
    //鞋店订单详情
    @GET("client/shoe/clinic/get/shoe/clinic/order/detail")
    Observable<BaseResponseBean<ConserveOrderDetailResponse>> getConserveOrderDetail(@QueryMap Map<String, Object> parameter);

    //检查申请状态
    @GET("client/external/user/check/apply")
    Observable<BaseResponseBean<ApplyStatusResponse>> getApplyStatus(@QueryMap Map<String, Object> parameter);

    //申请大咖
    @POST("client/external/user/apply/author")
    Observable<BaseResponseBean<NullInfo>> applyAuthor(@QueryMap Map<String, Object> parameter);

    //用户拍卖商品列表
    @GET("client/market/page/get/user/auction/list")
    Observable<BaseResponseBean<List<MyAuctionResponse>>> listUserAuctions(@QueryMap Map<String, Object> parameter);

    //支付积分订单
    @POST("client/payment/point/order/pay")
    Observable<BaseResponseBean<StorePayResponse>> payPointOrder(@QueryMap Map<String, Object> parameter);

    //积分订单支付回调
    @POST("client/payment/point/order/paid")
    Observable<BaseResponseBean<NullInfo>> pointOrderPaid(@QueryMap Map<String, Object> parameter);

    //搜索用户
    @GET("client/external/user/search/user")
    Observable<BaseResponseBean<List<CircleSearchResponse>>> searchUsers(@QueryMap Map<String, Object> parameter);

    //搜索关联商品
    @GET("client/market/page/search/reference/item")
    Observable<BaseResponseBean<List<ReferenceGoodsResponse>>> searchReferenceItems(@QueryMap Map<String, Object> parameter);

    //圈子详情
    @GET("client/blog/get/blog/detail")
    Observable<BaseResponseBean<List<CircleDetailsResponse>>> getBlogDetail(@QueryMap Map<String, Object> parameter);

    //圈子留言列表
    @GET("client/blog/comment/list")
    Observable<BaseResponseBean<List<CommentsBeanResponse>>> listBlogComments(@QueryMap Map<String, Object> parameter);

    //圈子留言详情
    @GET("client/blog/get/blog/comment/detail")
    Observable<BaseResponseBean<List<CommentDetailsResponse>>> getBlogCommentDetail(@QueryMap Map<String, Object> parameter);

    //所有大咖文章列表
    @GET("client/market/page/article/list")
    Observable<BaseResponseBean<List<AllInformationResponse>>> listArticles(@QueryMap Map<String, Object> parameter);

    //大咖作者文章列表
    @GET("client/market/page/get/author/artical")
    Observable<BaseResponseBean<List<AllInformationResponse>>> listAuthorArticles(@QueryMap Map<String, Object> parameter);

    //获取用户信息
    @GET("client/external/user/get/info")
    Observable<BaseResponseBean<List<PersonalInfoResponse>>> getPersonalInfo(@QueryMap Map<String, Object> parameter);

    //系统消息列表
    @GET("client/message/list/redbox")
    Observable<BaseResponseBean<List<OfficialMessageResponse>>> listRedboxMessages(@QueryMap Map<String, Object> parameter);

    //交易消息列表
    @GET("client/message/list/transaction")
    Observable<BaseResponseBean<List<OfficialMessageResponse>>> listTransactionMessages(@QueryMap Map<String, Object> parameter);

    //互动消息列表
    @GET("client/message/list/interact")
    Observable<BaseResponseBean<List<OfficialMessageResponse>>> listInteractMessages(@QueryMap Map<String, Object> parameter);

    //举报文章
    @POST("client/irregular/report/report/irregular/article")
    Observable<BaseResponseBean<NullInfo>> reportIrregularArticle(@QueryMap Map<String, Object> parameter);

    //举报文章留言
    @POST("client/irregular/report/report/irregular/article/comment")
    Observable<BaseResponseBean<NullInfo>> reportIrregularArticleComment(@QueryMap Map<String, Object> parameter);

    //举报圈子贴子
    @POST("client/irregular/report/report/irregular/blog")
    Observable<BaseResponseBean<NullInfo>> reportIrregularBlog(@QueryMap Map<String, Object> parameter);

    //举报圈子留言
    @POST("client/irregular/report/report/irregular/blog/comment")
    Observable<BaseResponseBean<NullInfo>> reportIrregularBlogComment(@QueryMap Map<String, Object> parameter);

    //鞋店服务项目列表
    @GET("client/shoe/clinic/get/shoe/clinic/service/list")
    Observable<BaseResponseBean<List<AllServiceResponse>>> listConserveServices(@QueryMap Map<String, Object> parameter);

    //支付鞋店订单
    @POST("client/shoe/clinic/shoe/clinic/ord")
    Observable<BaseResponseBean<StorePayResponse>> payConserveOrder(@QueryMap Map<String, Object> parameter);

    //创建鞋店订单
    @POST("client/shoe/clinic/shoe/clinic/order")
    Observable<BaseResponseBean<NullInfo>> createConserveOrder(@QueryMap Map<String, Object> parameter);

    //鞋店订单列表
    @GET("client/shoe/clinic/get/shoe/clinic/order/list")
    Observable<BaseResponseBean<List<ConserveOrderResponse>>> listConserveOrders(@QueryMap Map<String, Object> parameter);

    //取消鞋店订单
    @POST("client/shoe/clinic/shoe/clinic/order/cancel")
    Observable<BaseResponseBean<NullInfo>> cancelConserveOrder(@QueryMap Map<String, Object> parameter);

    //同意鞋店商家协商
    @POST("client/shoe/clinic/shoe/clinic/order/negotiate/accept")
    Observable<BaseResponseBean<NullInfo>> acceptConserveNegotiation(@QueryMap Map<String, Object> parameter);

    //搜索内容列表
    @GET("client/item/search/context")
    Observable<BaseResponseBean<List<String>>> listSearchContexts();

    //找回密码
    @POST("client/external/user/find/password")
    Observable<BaseResponseBean<NullInfo>> findPassword(@QueryMap Map<String, Object> parameter);

    //创建带图片的鞋店订单
    @POST("client/shoe/clinic/create/shoe/clinic/order")
    @Multipart
    Observable<BaseResponseBean<AllServiceResponse>> createConserveOrderWithImages(@QueryMap Map<String, Object> parameter, @Part List<MultipartBody.Part> parts);

    //鞋店商家列表
    @GET("client/shoe/clinic/get/shoe/clinic/store/list")
    Observable<BaseResponseBean<List<ConserveStoreResponse>>> listConserveStores();

    //注册
    @POST("client/user/register")
    Observable<BaseResponseBean<LoginResponse>> register(@QueryMap Map<String, Object> parameter);
    /**************************** 鞋店新增模块 End ***********************************/

    /**************************** 商品类别模块 Open ***********************************/
    //新品商品列表
    @GET("client/item/list/news")
    Observable<BaseResponseBean<List<CategoryResponse>>> listNewsCategories(@QueryMap Map<String, Object> parameter);

    //热门商品类别列表
    @GET("client/item/list/populars")
    Observable<BaseResponseBean<List<CategoryResponse>>> listPopularCategories(@QueryMap Map<String, Object> parameter);

    //商品类别商品列表
    @GET("client/item/list")
    Observable<BaseResponseBean<List<CategoryResponse>>> listCategoryItems(@QueryMap Map<String, Object> parameter);
    /**************************** 商品类别模块 End ***********************************/

    /**************************** 消息模块 Open ***********************************/
    //消息列表
    @GET("client/message/list")
    Observable<BaseResponseBean<List<MessageResponse>>> listMessages(@QueryMap Map<String, Object> parameter);

    //将消息状态改为已读
    @POST("client/message/read")
    Observable<BaseResponseBean<NullInfo>> markMessageRead(@QueryMap Map<String, Object> parameter);

    //删除消息
    @POST("client/message/delete")
    Observable<BaseResponseBean<NullInfo>> deleteMessage(@QueryMap Map<String, Object> parameter);

    //将用户消息状态改为已读
    @POST("client/message/user/message/read")
    Observable<BaseResponseBean<NullInfo>> markUserMessageRead(@QueryMap Map<String, Object> parameter);

    //删除用户消息
    @POST("client/message/user/message/delete")
    Observable<BaseResponseBean<NullInfo>> deleteUserMessage(@QueryMap Map<String, Object> parameter);

    //获取消息类型列表
    @GET("client/message/get/message/type/list")
    Observable<BaseResponseBean<List<MessageListResponse>>> listMessageTypes(@QueryMap Map<String, Object> parameter);

    /**************************** 消息模块 End ***********************************/

    /**************************** 商铺类别模块 Open ***********************************/
    //商铺列表
    @GET("client/store/list/all")
    Observable<BaseResponseBean<List<StoreResponse>>> listStores(@QueryMap Map<String, Object> parameter);

    //商铺信息
    @GET("client/store/detail")
    Observable<BaseResponseBean<StoreInfoResponse>> getStoreDetail(@QueryMap Map<String, Object> parameter);

    //商铺商品列表
    @GET("client/store/item/list")
    Observable<BaseResponseBean<List<StoreDetailsResponse>>> listStoreItems(@QueryMap Map<String, Object> parameter);

    //商铺上新
    @GET("client/store/item/list/new")
    Observable<BaseResponseBean<List<StoreDetailsResponse>>> listNewStoreItems(@QueryMap Map<String, Object> parameter);

    //商铺促销
    @GET("client/store/item/list/activity")
    Observable<BaseResponseBean<List<StoreDetailsResponse>>> listActivityStoreItems(@QueryMap Map<String, Object> parameter);

    //商铺评价
    @GET("client/store/comment/list")
    Observable<BaseResponseBean<List<StoreEstimateResponse>>> listStoreComments(@QueryMap Map<String, Object> parameter);

    //商铺商品详情
    @GET("client/store/item/detail")
    Observable<BaseResponseBean<GoodsDetailsResponse>> getStoreItemDetail(@QueryMap Map<String, Object> parameter);

    //商铺商品评论
    @GET("client/store/item/comment")
    Observable<BaseResponseBean<List<StoreEstimateResponse>>> listStoreItemComments(@QueryMap Map<String, Object> parameter);

    //添加收藏商铺商品
    @POST("client/user/collect/store/item/add")
    Observable<BaseResponseBean<NullInfo>> addStoreItemCollect(@QueryMap Map<String, Object> parameter);

    //删除收藏商铺商品
    @POST("client/user/collect/store/item/delete")
    Observable<BaseResponseBean<NullInfo>> deleteStoreItemCollect(@QueryMap Map<String, Object> parameter);

    //添加收藏商品
    @POST("client/user/collect/item/add")
    Observable<BaseResponseBean<NullInfo>> addItemCollect(@QueryMap Map<String, Object> parameter);

    //删除收藏商品
    @POST("client/user/collect/item/delete")
    Observable<BaseResponseBean<NullInfo>> deleteItemCollect(@QueryMap Map<String, Object> parameter);

    /**************************** 商铺类别模块 End ***********************************/

}
