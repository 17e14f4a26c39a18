/*
 * Shows one auction item, counts down to its start or end, and drives the deposit payment,
 * bidding, reminder and sharing actions for it. initView builds and attaches the presenter and
 * asks for the detail; the presenter answers through the AuctionView callbacks, and
 * getAuctionDetailSuccess fills every view and stores auctionType, mUserAuctionStatus, winStatus
 * and mSubscribeStatus, which later decide what each click does. A deposit payment starts with
 * payDeposit, whose callback records mPaymentID and then branches to Alipay (reported back through
 * mHandler), WeChat (reported back as a NotifyWxPaySuccess event) or account balance. Each of
 * these ends in confirmDepositPaid, and getDepositOver then reloads the detail.
 */
package com.norbetra.shopping.ui.market.auction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyPageRefresh;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.event.NotifyWxPaySuccess;
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.AuctionDetailResponse;
import com.norbetra.shopping.bean.response.AuctionRankResponse;
import com.norbetra.shopping.bean.response.AuctionResponse;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.PayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.AuctionPresenter;
import com.norbetra.shopping.presenter.impl.AuctionPresenterImpl;
import com.norbetra.shopping.ui.BaseWebActivity;
import com.norbetra.shopping.ui.market.SureActivity;
import com.norbetra.shopping.ui.my.personal.TaskActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ImageFitLoader;
import com.norbetra.shopping.util.StringUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.AuctionView;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
import com.norbetra.shopping.widget.popup.PayModePopupWindow;
import com.norbetra.shopping.widget.popup.SharePopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Is both the view the presenter reports to and the listener of the payment-password popup; almost
 * every server reply ends in another loadAuctionDetail so the screen follows server state.
 */
public class AuctionDetailsActivity extends BaseActivity implements AuctionView, PasswordPopupWindow.PasswordListener {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_userAuctionStatus_end)
    TextView mTvCountDownEnd;
    @BindView(R.id.tv_itemName)
    TextView mTvItemName;
    @BindView(R.id.tv_reminded)
    TextView mTvReminded;
    @BindView(R.id.tv_userAuctionStatus)
    TextView mTvUserAuctionStatus;
    @BindView(R.id.tv_rankCount)
    TextView mTvRankCount;
    @BindView(R.id.recyclerView)
    NoScrollRecyclerView mRecyclerView;
    @BindView(R.id.rl_rank)
    RelativeLayout mRlRank;
    @BindView(R.id.tv_currentPrice)
    TextView mTvCurrentPrice;
    @BindView(R.id.tv_participatorCount)
    TextView mTvParticipatorCount;
    @BindView(R.id.tv_auctionCount)
    TextView mTvAuctionCount;
    @BindView(R.id.tv_increasePrice)
    TextView mTvIncreasePrice;
    @BindView(R.id.tv_startPrice)
    TextView mTvStartPrice;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_countDown)
    TextView mTvCountDown;
    @BindView(R.id.tv_count_m)
    TextView mTvCountM;
    @BindView(R.id.tv_count_h)
    TextView mTvCountH;
    @BindView(R.id.tv_count_d)
    TextView mTvCountD;
    @BindView(R.id.tv_count_s)
    TextView mTvCountS;
    @BindView(R.id.tv_lengthen)
    TextView tvLengthen;
    @BindView(R.id.tv_itemSize)
    TextView mTvItemSize;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.scrollView)
    ScrollView myScrollView;
    /**
     * Last detail received; the win button hands it to SureActivity as a Parcelable.
     */
    private AuctionDetailResponse mResponses;
    private List<String> bannersList;
    private AuctionPresenter mPresenter;
    /**
     * The adapter holds this same list instance, so each load clears and refills it in place
     * instead of replacing it.
     */
    private List<AuctionDetailResponse.RankBean.UserAuctionsBean> mRankBeanList;
    private String mAuctionItemID;
    /**
     * Static, so one timer is shared by every instance of this screen; any older timer is
     * cancelled before a new one starts, and it is cancelled again in onDestroy.
     */
    private static CountDownTimer timer;
    private String mUserAuctionStatus;
    private String mDeposit;
    /**
     * Choice made in the pay-mode popup: "1" and "2" go through an external payment SDK, any other
     * value pays from the account balance.
     */
    private String paymentMethod;
    /**
     * Set by getDepositPaySuccess; every confirmDepositPaid call and both payment requests read
     * it.
     */
    private String mPaymentID;
    /**
     * Filled only by the password popup, before payDeposit runs, and read later by
     * getBalancePayRequest.
     */
    private String mPayPsd;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private String mUserID;
    private String winStatus;//0：未中拍；1：已中拍，未兑换；2：已中拍，已兑换
    private String mSubscribeStatus;//是否提醒过
    /**
     * Original button background captured in initView, so the button can be restored after the
     * grey not-started state has replaced it.
     */
    private Drawable.ConstantState mStatusBackground;


    /**
     * Value of Message.what for the Alipay result that the payment thread posts back.
     */
    private static final int SDK_PAY_FLAG = 1;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by PayTask.payV2 in getPaymentSuccess.
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功，需要跟后台确定是否成功
                        mPresenter.confirmDepositPaid(getRequest("", mPaymentID));
                        ToastUtil.showMyToast("支付成功", AuctionDetailsActivity.this);
                    } else {
                        ToastUtil.showMyToast("支付失败", AuctionDetailsActivity.this);
                        com.socks.library.KLog.e("支付失败：", payResult.getMemo());
                        // Closes the loading dialog opened by showDialog when payment started,
                        // because no confirm call follows to end the flow.
                        dismissLoading();
                    }
                    break;
            }
        }
    };
    private String mStartPrice;
    private String mCurrentPrice;
    private String mIncreasePrice;
    /**
     * Assigned only when the bid dialog is built; its text is the working bid amount.
     */
    private TextView mTvMoney;
    /**
     * Server value: "1" means the item can take deposits and bids, "2" means it has finished, and
     * any other value is shown as not yet started.
     */
    private String auctionType;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_auction_details;
    }

    @Override
    public void initView() {
        mPresenter = new AuctionPresenterImpl(this);
        mPresenter.onAttach(this);
        hideToolbar();
        // Saved before any state change alters the background, so it is always the layout's own
        // drawable.
        if (mTvUserAuctionStatus.getBackground() != null) {
            mStatusBackground = mTvUserAuctionStatus.getBackground().getConstantState();
        }
        // The item ID comes from the launching intent and the user ID from stored preferences;
        // getRequest sends both with every call.
        mAuctionItemID = getIntent().getStringExtra("auctionItemID");
        mUserID = XAUtil.getString("user_id", "");
        bannersList = new ArrayList<>();
        // 轮播图
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new ImageFitLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        //点击图片预览
        mBanner.setOnBannerListener(position -> {
            ThumbViewUtil.toThumbView(AuctionDetailsActivity.this, bannersList, position);
        });

        //竞拍列表
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRankBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mRankBeanList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        //刷新
        mSwipeRefresh.setOnRefreshListener(() -> {
            mPresenter.loadAuctionDetail(getRequest("", ""));
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        mPresenter.loadAuctionDetail(getRequest("", ""));
        // View.setOnScrollChangeListener exists only from API 23; on older devices the title bar
        // keeps its layout colour.
        if (Build.VERSION.SDK_INT >= 23) {
            myScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                //必须要API>=23。

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Beyond 600 px of scroll the title bar turns white; nearer the top it stays
                    // transparent over the banner.
                    if (scrollY > 600) {
                        rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
            });
        }
    }

    /**
     * Builds the base request; empty arguments are left out. For example getRequest("", "") gives
     * {userID, auctionItemID}, and getRequest(mDeposit, "") adds amount.
     */
    public Map<String, Object> getRequest(String amount, String paymentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("auctionItemID", mAuctionItemID);
        if (!TextUtils.isEmpty(amount)) {
            map.put("amount", amount);
        }
        if (!TextUtils.isEmpty(paymentId)) {
            map.put("paymentID", paymentId);
        }
        return map;
    }

    /**
     * 开始倒计时（毫秒），按天、时、分、秒显示。
     */
    public void getCountDownTimeUnit(String countDown) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(Long.valueOf(countDown), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits whole seconds into units, e.g. 90061000 ms gives 90061 s, so second 1,
                // minute 1501 % 60 = 1, hour 25 % 24 = 1, day 25 / 24 = 1.
                int timeTemp = (int) (millisUntilFinished / 1000);
                int second = timeTemp % 60;
                int minute = (timeTemp / 60) % 60;
                int hour = (timeTemp / 3600) % 24;
                int day = (timeTemp / 3600) / 24;
                mTvCountS.setText(second + "秒");
                mTvCountM.setText(minute + "分");
                mTvCountH.setText(hour + "时");
                mTvCountD.setText(day + "天");

            }

            @Override
            public void onFinish() {
                mTvCountDown.setText("拍卖进行中：剩余00时00分00秒结束");
                mTvCountD.setVisibility(View.GONE);
                mTvCountH.setVisibility(View.GONE);
                mTvCountM.setVisibility(View.GONE);
                mTvCountS.setVisibility(View.GONE);
                mTvCountDownEnd.setVisibility(View.GONE);
                mTvReminded.setVisibility(View.GONE);
                mPresenter.loadAuctionDetail(getRequest("", ""));
            }
        };
        timer.start();
    }

    @Override
    public void getAuctionDetailSuccess(AuctionDetailResponse mResponses) {
        this.mResponses = mResponses;
        if (mResponses != null) {
            //延时
            tvLengthen.setText(mResponses.getDelayDuration());
            //保证金
            mDeposit = mResponses.getDeposit();
            mTvDeposit.setText("¥" + mDeposit);
            //倒计时
            if (Long.valueOf(mResponses.getCountDown()) > 0L) {
                mTvCountDown.setText("拍卖进行中：剩余");
                mTvCountD.setVisibility(View.VISIBLE);
                mTvCountH.setVisibility(View.VISIBLE);
                mTvCountM.setVisibility(View.VISIBLE);
                mTvCountS.setVisibility(View.VISIBLE);
                getCountDownTimeUnit(mResponses.getCountDown() + "000");
            } else {
                mTvCountDown.setText("拍卖进行中：剩余00时00分00秒结束");
                mTvCountD.setVisibility(View.GONE);
                mTvCountH.setVisibility(View.GONE);
                mTvCountM.setVisibility(View.GONE);
                mTvCountS.setVisibility(View.GONE);
                mTvCountDownEnd.setVisibility(View.GONE);
                mTvReminded.setVisibility(View.GONE);
            }
            //支付状态
            mUserAuctionStatus = mResponses.getUserAuctionStatus();
            winStatus = mResponses.getWinStatus();
            auctionType = mResponses.getAuctionType();
            // Only types "1" and "2" show the ranking block and an enabled button; any other type
            // takes the disabled grey branch below.
            if ("1".equals(auctionType) || "2".equals(auctionType)) {
                //竞拍列表
                mRlRank.setVisibility(View.VISIBLE);
                // Undoes an earlier not-started render: newDrawable builds a fresh drawable from
                // the saved state, because one Drawable instance should not be shared between
                // views.
                if (!mTvUserAuctionStatus.isEnabled()) {
                    mTvUserAuctionStatus.setEnabled(true);
                    mTvUserAuctionStatus.setBackground(mStatusBackground != null ? mStatusBackground.newDrawable(getResources()) : null);
                }
                if (mResponses.getRank() != null) {
                    mTvRankCount.setText(mResponses.getRank().getRankCount() + "条");
                }
                // The list is cleared and refilled in place because the adapter holds this same
                // reference.
                if (mRankBeanList.size() > 0) {
                    mRankBeanList.clear();
                }
                if (mResponses.getRank() != null && mResponses.getRank().getUserAuctions() != null) {
                    mRankBeanList.addAll(mResponses.getRank().getUserAuctions());
                    mRecyclerViewAdapter.notifyDataSetChanged();
                }

                // In type "1", status "0" asks for the deposit and "1" offers bidding; any other
                // status leaves the button text unchanged.
                if ("1".equals(auctionType)) {
                    //0：未支付 ;1：已支付，可参与拍卖
                    if ("0".equals(mUserAuctionStatus)) {
                        mTvUserAuctionStatus.setText("支付定金" + mDeposit + "元");
                    } else if ("1".equals(mUserAuctionStatus)) {
                        mTvUserAuctionStatus.setText("立即参拍");
                    }
                } else {
                    //竞拍结束
                    if ("0".equals(winStatus)) {
                        mTvUserAuctionStatus.setText("竞拍失败");
                    } else if ("1".equals(winStatus)) {
                        mTvUserAuctionStatus.setText("您已胜出，请前往确认订单");
                    } else if ("2".equals(winStatus)) {
                        mTvUserAuctionStatus.setText("已兑换");
                    }
                    // A finished auction replaces the countdown header text and hides the
                    // remaining time units and the reminder button.
                    mTvCountDown.setText("已结束");
                    mTvCountH.setVisibility(View.GONE);
                    mTvCountM.setVisibility(View.GONE);
                    mTvCountS.setVisibility(View.GONE);
                    mTvCountDownEnd.setVisibility(View.GONE);
                    mTvReminded.setVisibility(View.GONE);

                }
            } else {
                // Not started: the button is greyed and disabled so its click handler cannot fire,
                // and the countdown text is reworded as time until the start.
                mRlRank.setVisibility(View.GONE);
                mTvUserAuctionStatus.setText("尚未开始");
                mTvUserAuctionStatus.setBackgroundColor(Color.parseColor("#989898"));
                mTvUserAuctionStatus.setEnabled(false);
                mTvCountDown.setText("拍卖将在剩余");
                mTvCountDownEnd.setText("后开始");
            }

            //轮播图
            if (bannersList.size() != 0) {
                bannersList.clear();
            }
            bannersList.addAll(mResponses.getItemImgUrl());
            mBanner.setImages(bannersList);
            mBanner.start();

            //拍品详情
            mTvItemName.setText(mResponses.getItemName());
            //是否提醒结束
            mSubscribeStatus = mResponses.getSubscribeStatus();
            // "0" means not yet subscribed and shows the red subscribe button; any other value is
            // treated as subscribed and shows the grey cancel button.
            if ("0".equals(mSubscribeStatus)) {
                mTvReminded.setText("拍卖结束提醒");
                mTvReminded.setBackground(getResources().getDrawable(R.drawable.btn_red_radius13));
            } else {
                mTvReminded.setText("取消提醒");
                mTvReminded.setBackground(getResources().getDrawable(R.drawable.btn_gray_radius13));
            }

            //信息
            mCurrentPrice = mResponses.getCurrentPrice();
            // The current price is also kept as a string, because the bid dialog and
            // AuctionMoneyActivity both need it.
            mTvCurrentPrice.setText(StringUtil.getNotEndZero(mCurrentPrice));
            mTvParticipatorCount.setText(mResponses.getParticipatorCount());
            mTvAuctionCount.setText(mResponses.getAuctionCount());
            mIncreasePrice = mResponses.getIncreasePrice();
            mStartPrice = mResponses.getStartPrice();
            mTvIncreasePrice.setText("¥" + mIncreasePrice);
            mTvStartPrice.setText("¥" + mResponses.getStartPrice());
            mTvStartTime.setText(TimeUtil.getFormatSDate(mResponses.getStartTime()));
            mTvEndTime.setText(TimeUtil.getFormatSDate(mResponses.getEndTime()));

            //底部购买
            mTvGoodsName.setText(mResponses.getItemName());
            // Item type, colour and size are joined with two spaces.
            mTvItemSize.setText(mResponses.getItemType() + "  " + mResponses.getItemColor() + "  " + mResponses.getItemSize());

        }
    }

    @Override
    public void getSubAuctionSuccess() {
        ToastUtil.showMyToast("订阅成功", this);
        mSubscribeStatus = "1";
        mTvReminded.setText("取消提醒");
        mTvReminded.setBackground(getResources().getDrawable(R.drawable.btn_gray_radius13));
    }

    @Override
    public void getUnsubAuctionSuccess() {
        ToastUtil.showMyToast("取消订阅成功", this);
        mSubscribeStatus = "0";
        mTvReminded.setText("拍卖结束提醒");
        mTvReminded.setBackground(getResources().getDrawable(R.drawable.btn_red_radius13));
    }

    @Override
    public void getAuctionSuccess(List<AuctionResponse> auctionResponseList) {

    }

    @Override
    public void getAuctionRankSuccess(List<AuctionRankResponse> auctionRankResponseList) {

    }

    @Override
    public void getAuctionMoneySuccess() {
        if(getIntent().getBooleanExtra("showTaskDialog",false)){
            org.greenrobot.eventbus.EventBus.getDefault().post(new NotifyPageRefresh(TaskActivity.class.getSimpleName()));
            ActivityUtils.finishActivity(AuctionActivity.class);
            CommDialogUtil.showCommDialog(this, R.layout.dialog_task, (view, dialog) -> {
                dialog.setCancelable(false);
                TextView tvMessage = view.findViewById(R.id.tv_message);
                TextView tvCommDialogMsg = view.findViewById(R.id.tv_sure);
                tvMessage.setText("+"+getIntent().getStringExtra("point"));
                tvCommDialogMsg.setText("参与出价");
                view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                    finish();
                    dialog.dismiss();
                });
            }).show();
        }else{
        ToastUtil.showMyToast("出价成功", this);
        }
        mPresenter.loadAuctionDetail(getRequest("", ""));
    }

    @Override
    public void getDepositPaySuccess(BuyerPayResponse buyerPayResponse) {
        mPaymentID = buyerPayResponse.getPaymentID();
        if ("1".equals(paymentMethod)) {
            mPresenter.getPayment(getPaymentRequest());
        } else if ("2".equals(paymentMethod)) {
            mPresenter.payByWechat(getPaymentRequest());
        } else if (!TextUtils.isEmpty(mPaymentID)) {
            mPresenter.payByBalance(getBalancePayRequest());
        }else {
            ToastUtil.showMyToast("支付失败", this);
            dismissLoading();
        }


    }

    /**
     * Same fields as getPaymentRequest plus the password entered in PasswordPopupWindow.
     */
    public Map<String, Object> getBalancePayRequest() {

        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "6");
        map.put("paymentPwd", mPayPsd);
        return map;
    }

    /**
     * Shared by the Alipay and WeChat requests; both send the same paymentType constant.
     */
    public Map<String, Object> getPaymentRequest() {

        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "6");
        return map;
    }

    @Override
    public void getDepositOver() {
        ToastUtil.showMyToast("保证金支付成功", this);
        mPresenter.loadAuctionDetail(getRequest("", ""));
    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {

        mPresenter.confirmDepositPaid(getRequest("", mPaymentID));
        org.greenrobot.eventbus.EventBus.getDefault().post(new NotifyRefreshMy());
    }

    @Override
    public void getPaymentSuccess(final String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(AuctionDetailsActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            android.os.Message msg = new android.os.Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse resonse) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");

        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = resonse.getPartnerid();
        req.prepayId = resonse.getPrepay_id();
        req.packageValue = resonse.getPackageStr();
        req.nonceStr = resonse.getNonce_str();
        req.timeStamp = resonse.getTimestamp();
        req.sign = resonse.getSign();
        api.sendReq(req);
    }

    @Subscribe
    public void Event(NotifyWxPaySuccess event) {
        if (event.getCode() == 0) {
            //已支付，需要跟后台确定是否成功
            mPresenter.confirmDepositPaid(getRequest("", mPaymentID));
            ToastUtil.showMyToast("支付成功", AuctionDetailsActivity.this);
        } else {
            ToastUtil.showMyToast("支付失败", AuctionDetailsActivity.this);
            dismissLoading();
        }
    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse urlResponse) {
        Bundle bundle = new Bundle();
        bundle.putString("url",urlResponse.getUrl());
        bundle.putString("title","");
        toActivity(this, BaseWebActivity.class,bundle,false);
    }

    @OnClick({R.id.tv_userAuctionStatus, R.id.iv_back, R.id.tv_rankCount, R.id.tv_reminded, R.id.iv_share,R.id.tv_auction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rankCount:
                Bundle bundle = new Bundle();
                bundle.putString("auctionItemID", mAuctionItemID);
                toActivity(this, AuctionRankActivity.class, bundle, false);
                break;
            case R.id.tv_reminded:
                if ("0".equals(mSubscribeStatus)) {
                    mPresenter.subscribeAuction(getRequest("", ""));
                } else {
                    mPresenter.unsubscribeAuction(getRequest("", ""));
                }
                break;
                case R.id.tv_auction:
                mPresenter.loadDocumentUrl(getProtocolRequest("auctionRule"));
                break;
            case R.id.tv_userAuctionStatus:
                if ("1".equals(auctionType)) {
                    //支付保证金或者竞拍
                    if ("0".equals(mUserAuctionStatus)) {
                        toPayPop();
                    } else if ("1".equals(mUserAuctionStatus)) {
                        // The bid page is opened for a result: request 101, and result 102 in
                        // onActivityResult triggers a reload. The task extras are passed on so
                        // that page can show the same task dialog.
                        Intent intent = new Intent(this,AuctionMoneyActivity.class);
                        intent.putExtra("auctionItemID", mAuctionItemID);
                        intent.putExtra("currentPrice", mCurrentPrice);
                        intent.putExtra("increasePrice", mIncreasePrice);
                        intent.putExtra("startPrice", mStartPrice);
                        intent.putExtra("point", getIntent().getStringExtra("point"));
                        intent.putExtra("showTaskDialog", getIntent().getBooleanExtra("showTaskDialog", false));
                        startActivityForResult(intent, 101);
                    }
                } else if ("2".equals(auctionType)) {
                    //中拍去兑换
                    if ("1".equals(winStatus)) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putParcelable("auctionDetailResponse", mResponses);
                        toActivity(this, SureActivity.class, bundle1, false);
                    }
                }

                break;
            case R.id.iv_share:
                // Shares the item with its ID as the reference; the popup's click callback is left
                // empty.
                ShareRequest shareRequest = new ShareRequest();
                shareRequest.setType("0");
                shareRequest.setShareID("");
                shareRequest.setReferenceID(mAuctionItemID);
                shareRequest.setReferenceType("3");
                SharePopup mSharePopup = new SharePopup(this, shareRequest, "", new SharePopup.OnSharePopClickListener() {
                    @Override
                    public void onPopWindowClickListener() {

                    }
                });
                mSharePopup.showAtLocation(mTvItemName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Document request carrying only the code, e.g. "auctionRule" from the rule link.
     */
    private Map<String, Object> getProtocolRequest(String code) {

        Map<String, Object> map = new HashMap<>();
        map.put("documentCode", code);
        return map;
    }

    //支付弹框
    private void toPayPop() {
        PayModePopupWindow moneyPopupWindow = new PayModePopupWindow(this, XAUtil.getString("account_money", "")
                , mDeposit, paymentMethod -> {
            this.paymentMethod = paymentMethod;
            if ("1".equals(paymentMethod) || "2".equals(paymentMethod)) {
                mPresenter.payDeposit(getRequest(mDeposit, ""));
                showDialog();
            } else {
                toPayPwdPop();

            }
        });
        moneyPopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //输入密码
    public void toPayPwdPop() {
        // Lifts the popup above the soft keyboard: with a decor height of 2000 and a visible
        // bottom of 1200, it is shown 800 px up from the bottom edge.
        PasswordPopupWindow passwordPopup = new PasswordPopupWindow(this, this);
        //调整软键盘位置
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = getWindow().getDecorView().getHeight();
        passwordPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, screenHeight - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String psw) {
        showDialog();
        mPayPsd = psw;
        mPresenter.payDeposit(getRequest(mDeposit, ""));

    }

    //出价
    private void showAuctionDialog() {
        CommDialogUtil.showCommDialog(this, R.layout.dialog_auction, (view, dialog) -> {
            ImageView ivReduce = view.findViewById(R.id.iv_reduce);
            ImageView ivPlus = view.findViewById(R.id.iv_plus);
            mTvMoney = view.findViewById(R.id.tv_money);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            String money = Double.valueOf(mIncreasePrice) + Double.valueOf(mCurrentPrice) + "";
            mTvMoney.setText(StringUtil.getNotEndZero(money));
            tvTitle.setText("您即将出价" + StringUtil.getNotEndZero(mTvMoney.getText().toString()) + "元");
            ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Double.valueOf(mTvMoney.getText().toString()) > (Double.valueOf(mIncreasePrice) + Double.valueOf(mCurrentPrice))) {
                        mTvMoney.setText(StringUtil.getNotEndZero((Double.valueOf(mTvMoney.getText().toString()) - Double.valueOf(mIncreasePrice)) + ""));
                        tvTitle.setText("您即将出价" + StringUtil.getNotEndZero(mTvMoney.getText().toString()) + "元");

                    }
                }
            });
            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTvMoney.setText(StringUtil.getNotEndZero((Double.valueOf(mTvMoney.getText().toString()) + Double.valueOf(mIncreasePrice)) + ""));
                    tvTitle.setText("您即将出价" + StringUtil.getNotEndZero(mTvMoney.getText().toString()) + "元");

                }
            });
            //确定
            view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                // Sends the amount shown in the dialog with the current price from the last load;
                // getAuctionMoneySuccess handles the reply.
                mPresenter.bidAuction(getAuctionMoneyRequest(getText(mTvMoney), mCurrentPrice));
                dialog.dismiss();
            });
        }).show();
    }

    /**
     * addPrice carries the full amount shown in the dialog, as text.
     */
    private Map<String, Object> getAuctionMoneyRequest(String addMoney, String currentPrice) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("auctionItemID", mAuctionItemID);
        map.put("addPrice", addMoney);
        map.put("currentPrice", currentPrice);
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.loadAuctionDetail(getRequest("", ""));
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    /**
     * Inner class bound to mRankBeanList; one row per bid with user name, bid price, increase and
     * time.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<AuctionDetailResponse.RankBean.UserAuctionsBean, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_auction_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AuctionDetailResponse.RankBean.UserAuctionsBean auctionRankResponse) {
            //只有第一条显示状态
            if (holder.getPosition() == 0) {
                holder.setVisible(R.id.tv_status, true);
            } else {
                holder.setVisible(R.id.tv_status, false);
            }
            holder.setText(R.id.tv_userName, auctionRankResponse.getUserName());
            holder.setText(R.id.tv_bidPrice, auctionRankResponse.getBidPrice());
            holder.setText(R.id.tv_increasePrice, "¥"+auctionRankResponse.getIncreasePrice());
            holder.setText(R.id.tv_bidTime, TimeUtil.getTimeHourM(auctionRankResponse.getBidTime()));
        }
    }

}
