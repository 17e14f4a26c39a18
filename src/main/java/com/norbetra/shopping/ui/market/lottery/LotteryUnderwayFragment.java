/*
 * Shows one lottery that is still running: a header with the prize, a countdown to the draw,
 * participant avatars and a rules link, above a list of lottery tickets. The first content comes
 * from the LotteryResponse that newInstance packs into the arguments. Later content comes from the
 * presenter, whose getLotteries result is a list from which this fragment takes the entry at its
 * own position. The participate button acts on the button status last received: "1" asks the
 * presenter to enter the draw, and "2" fetches share data and sends a mini-program card to WeChat.
 * A successful entry reloads the lotteries, and the countdown timer is cancelled when the view is
 * destroyed.
 */
package com.norbetra.shopping.ui.market.lottery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyPageRefresh;
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.LotteryPastResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;
import com.norbetra.shopping.bean.response.ShareResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.presenter.LotteryPresenter;
import com.norbetra.shopping.presenter.impl.LotteryPresenterImpl;
import com.norbetra.shopping.ui.BaseWebActivity;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.ui.my.personal.TaskActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.LotteryView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LotteryView so that the presenter created in initView can report its results back
 * through the success callbacks below.
 */
public class LotteryUnderwayFragment extends BaseFragment implements LotteryView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_participate)
    TextView mTvParticipate;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Created in initView rather than in createPresenter; createPresenter returns this field as it
     * stands when it is called.
     */
    private LotteryPresenter mPresenter;
    /**
     * Backing lists of the two adapters. They are cleared and refilled in place and never
     * replaced, so the adapters keep seeing the same list objects.
     */
    private List<LotteryResponse.LotteryTickets> lotteryTicketsList;
    private List<LotteryResponse.Participators> participatorsList;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private RecyclerViewHeadAdapter mRecyclerViewHeadAdapter;
    private TextView mTvCountH, mTvCountM, mTvCountS;
    private TextView mTvItemName, mTvOriginPrice, mTvEndTime, mTvNumber;
    private ImageView mIvImg;
    private ImageView mIvChoujianghaoma;
    /**
     * Index of this fragment's lottery in the list that the presenter returns to
     * getLotterySuccess.
     */
    private int mPosition;
    /**
     * Read from the arguments and used only in getUserLotterySuccess, to choose between the task
     * dialog, which shows point, and a plain toast.
     */
    private boolean showTaskDialog;
    private String point;
    private LotteryResponse mLotteryResponse;
    /**
     * Set from the first response and again on every refresh; onViewClicked reads it to decide
     * what a tap does.
     */
    private String mButtonStatus;
    /**
     * Sent with the entry request; it is null when the latest response has no lottery item.
     */
    private String mLotteryItemID;

    /**
     * The bundle keys written here must match the ones initData reads back.
     */
    public static LotteryUnderwayFragment newInstance(int position, LotteryResponse response, boolean showTaskDialog, String point) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("showTaskDialog", showTaskDialog);
        bundle.putString("point", point);
        bundle.putParcelable("lotteryResponse", response);
        LotteryUnderwayFragment fragment = new LotteryUnderwayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_lottery_underway;
    }

    @Override
    public void initView() {
        // The presenter is attached to the activity before any request is made; the refresh
        // listener and the rule click both call it.
        mPresenter = new LotteryPresenterImpl(this);
        mPresenter.onAttach(getActivity());

        // Pull to refresh reloads the lotteries, and the spinner is hidden after a fixed 2000 ms
        // rather than when the result arrives.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mPresenter.getLotteries(false);
            (new Handler()).postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        lotteryTicketsList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(lotteryTicketsList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);

        // The header views are found here, so they exist before initData writes the response into
        // them.
        addHeadView();
        recyclerView.setAdapter(mRecyclerViewAdapter);
        initData();
    }

    private void addHeadView() {
        // Inflating against recyclerView without attaching gives the header its layout params; the
        // adapter then adds it as a header view.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_lottery_underway, recyclerView, false);
        mTvCountH = header.findViewById(R.id.tv_count_h);
        mTvCountM = header.findViewById(R.id.tv_count_m);
        mTvCountS = header.findViewById(R.id.tv_count_s);
        mIvImg = header.findViewById(R.id.iv_img);
        mTvItemName = header.findViewById(R.id.tv_itemName);
        mTvOriginPrice = header.findViewById(R.id.tv_originPrice);
        mTvEndTime = header.findViewById(R.id.tv_endTime);
        mTvNumber = header.findViewById(R.id.tv_number);
        mIvChoujianghaoma = header.findViewById(R.id.iv_choujianghaoma_no);
        TextView mTvRule = header.findViewById(R.id.tv_rule);

        // A nested horizontal list inside the header shows the participants' avatars.
        RecyclerView recyclerViewHead = header.findViewById(R.id.recycler_view_head);
        recyclerViewHead.setHasFixedSize(true);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHead.setLayoutManager(manager);
        participatorsList = new ArrayList<>();
        mRecyclerViewHeadAdapter = new RecyclerViewHeadAdapter(getActivity(), participatorsList);
        mRecyclerViewHeadAdapter.setNotDoAnimationCount(2);
        recyclerViewHead.setAdapter(mRecyclerViewHeadAdapter);

        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter answers through getDocumentUrlSuccess, which opens the returned
                // page.
                mPresenter.getLotteryDocumentUrl(getUrlRequest());
            }
        });

        mRecyclerViewAdapter.addHeaderView(header);
    }

    /**
     * One-entry request map asking for the document whose code is drawRule.
     */
    private Map<String, Object> getUrlRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("documentCode", "drawRule");
        return map;
    }

    /**
     * Null lists in the response are skipped, so the adapters stay empty rather than failing. A
     * missing lottery item leaves the item ID and the item details unset.
     */
    private void initData() {
        assert getArguments() != null;
        mPosition = getArguments().getInt("position");
        showTaskDialog = getArguments().getBoolean("showTaskDialog");
        point = getArguments().getString("point");
        mLotteryResponse = getArguments().getParcelable("lotteryResponse");
        if (mLotteryResponse != null) {
            // Appending "000" turns the count into milliseconds as a string, so a count of 3600
            // becomes "3600000", one hour. The countdown only starts here; refreshes do not
            // restart it.
            getCountDownTime(mLotteryResponse.getCountDown() + "000", mTvCountH, mTvCountM, mTvCountS);
            mTvNumber.setText("已有" + mLotteryResponse.getParticipatorCount() + "人参加");
            if (mLotteryResponse.getParticipators() != null) {
                participatorsList.addAll(mLotteryResponse.getParticipators());
                mRecyclerViewHeadAdapter.notifyDataSetChanged();
            }
            if (mLotteryResponse.getLotteryTickets() != null) {
                lotteryTicketsList.addAll(mLotteryResponse.getLotteryTickets());
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
            // mIvChoujianghaoma is shown only while the ticket list is empty.
            if (lotteryTicketsList.size() == 0) {
                mIvChoujianghaoma.setVisibility(View.VISIBLE);
            } else {
                mIvChoujianghaoma.setVisibility(View.GONE);
            }
            mLotteryItemID = mLotteryResponse.getLotteryItem() != null ? mLotteryResponse.getLotteryItem().getLotteryItemID() : null;
            // Any status other than "0", "1" or "2" leaves the button text as it was.
            mButtonStatus = mLotteryResponse.getButtonStatus();
            // 0 不可点击，1 可参与抽奖，2 分享获得更多抽奖码
            if ("0".equals(mButtonStatus)) {
                mTvParticipate.setText("分享机会已用完，请等待开奖");
            } else if ("1".equals(mButtonStatus)) {
                mTvParticipate.setText("参与抽奖");
            } else if ("2".equals(mButtonStatus)) {
                mTvParticipate.setText("分享获得更多抽奖码，增加中奖几率");
            }
            if (mLotteryResponse.getLotteryItem() != null) {
                Glide.with(getActivity()).load(mLotteryResponse.getLotteryItem().getImgUrl()).apply(ImageUtil.options()).into(mIvImg);
                mTvItemName.setText(mLotteryResponse.getLotteryItem().getItemName());
                mTvOriginPrice.setText(mLotteryResponse.getLotteryItem().getOriginPrice());
                // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the other paint flags and draws the
                // original price struck through.
                mTvOriginPrice.getPaint().setFlags(mTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvEndTime.setText("开奖时间：" + TimeUtil.getFormatHourDate(mLotteryResponse.getEndTime()));
            }
        }
    }

    @OnClick({R.id.tv_participate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_participate:
                // When needLogin(true) returns false, the click ends here.
                if (!needLogin(true)) {
                    return;
                }
                // Status "0", or any other value, makes a tap do nothing.
                if ("1".equals(mButtonStatus)) {
                    mPresenter.receiveLotteryPrize(getRequest());
                } else if ("2".equals(mButtonStatus)) {
                    ShareRequest mShareRequest = new ShareRequest();
                    mShareRequest.setType("0");
                    mShareRequest.setShareID("");
                    mShareRequest.setReferenceID(mLotteryResponse.getLotteryItem().getLotteryItemID());
                    mShareRequest.setReferenceType("4");
                    // The mini-program path carries the lottery item ID and the stored user_id,
                    // which is an empty string when none is stored.
                    String xcxPath = "/pages/sharedraw/sharedraw?lotteryItemID=" + mLotteryResponse.getLotteryItem().getLotteryItemID()
                            + "&sharedUserID=" + XAUtil.getString("user_id", "");
                    mShareRequest.setSharePlatform("2");
                    toShare(mShareRequest, xcxPath);
                }
                break;
        }
    }

    private void toShare(ShareRequest request, String xcxPath) {
        // Asks the server for the title, description and image of the share card, then builds and
        // sends the WeChat message in the success callback.
        getShareData(request, new BaseObserver<ShareResponse>(null, true) {
            @Override
            public void onSuccess(ShareResponse response) {
                // A null response sends nothing.
                if (response != null) {
                    // 通过AppId得到IWXAPI
                    final IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
                    // 创建WXMiniProgramObject，设置小程序的 userName 和 path
                    WXMiniProgramObject object = new WXMiniProgramObject();
                    /**
                     * 低版本微信无法拉起小程序，降级到小程序所绑定公众号的 H5 页面，
                     */
                    object.webpageUrl = "https://www.shop.example/test.html?json=" + Uri.encode("{\"referenceType\":" + request.getReferenceType() + ",\"referenceID\":" + request.getReferenceID() + "}"); // 兼容低版本的网页链接，指向这次分享的抽签
                    object.userName = "YOUR_MINI_PROGRAM_ID";// 要打开的小程序原始id
                    object.path = xcxPath;// 要打开的小程序页面路径
                    // 创建WXMediaMessage  参数是（WXMiniProgramObject）
                    final WXMediaMessage mediaMessage = new WXMediaMessage(object);
                    // mediaMessage.title 为小程序消息title 也就是点击后大卡片的标题
                    mediaMessage.title = response.getTitle();
                    // mediaMessage.description 为小程序消息desc 也就是点击后大卡片的内容，有的微信版本可能不显示
                    mediaMessage.description = response.getDescription();

                    // The message is sent only after the thumbnail bitmap has loaded; if Glide
                    // fails to load it, onResourceReady never runs and nothing is sent.
                    Glide.with(getActivity()).asBitmap().load(response.getImgUrl()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mediaMessage.setThumbImage(resource);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "";
                            // 目标场景：对话页面
                            req.scene = 0;
                            req.message = mediaMessage;
                            // 调用api接口，发送数据到微信
                            mIWXAPI.sendReq(req);
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the five share fields into the request map, runs the call on the io scheduler and
     * delivers the result on the main thread, where the observer can touch views and start Glide.
     */
    private void getShareData(ShareRequest request, BaseObserver<ShareResponse> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", request.getType());
        map.put("shareID", request.getShareID());
        map.put("referenceID", request.getReferenceID());
        map.put("referenceType", request.getReferenceType());
        map.put("sharePlatform", request.getSharePlatform());

        RetrofitClient.getApiService().getShareInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Request body for receiveLotteryPrize: the stored user_id and the current lottery item ID.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("lotteryItemID", mLotteryItemID);
        return map;
    }

    /**
     * data must hold an entry at mPosition, because that is not checked here. A null ticket or
     * participator list leaves that list empty.
     */
    @Override
    public void getLotterySuccess(List<LotteryResponse> data) {
        // A null list leaves the screen unchanged.
        if (data != null) {
            // Clearing and refilling the same list object keeps the adapter's reference valid
            // before notifyDataSetChanged.
            if (lotteryTicketsList.size() > 0) {
                lotteryTicketsList.clear();
            }
            if (data.get(mPosition).getLotteryTickets() != null) {
                lotteryTicketsList.addAll(data.get(mPosition).getLotteryTickets());
            }
            mRecyclerViewAdapter.notifyDataSetChanged();

            if (participatorsList.size() > 0) {
                participatorsList.clear();
            }
            if (data.get(mPosition).getParticipators() != null) {
                participatorsList.addAll(data.get(mPosition).getParticipators());
            }
            mRecyclerViewHeadAdapter.notifyDataSetChanged();

            mTvNumber.setText("已有" + data.get(mPosition).getParticipatorCount() + "人参加");
            if (lotteryTicketsList.size() == 0) {
                mIvChoujianghaoma.setVisibility(View.VISIBLE);
            } else {
                mIvChoujianghaoma.setVisibility(View.GONE);
            }
            // Unlike initData, a refresh updates only the lists, the participant count, the item
            // ID and the button; the prize image, name, price, end time and countdown keep their
            // first values.
            mLotteryItemID = data.get(mPosition).getLotteryItem() != null ? data.get(mPosition).getLotteryItem().getLotteryItemID() : null;
            mButtonStatus = data.get(mPosition).getButtonStatus();
            // 0 不可点击，1 可参与抽奖，2 分享获得更多抽奖码
            if ("0".equals(mButtonStatus)) {
                mTvParticipate.setText("分享机会已用完，请等待开奖");
            } else if ("1".equals(mButtonStatus)) {
                mTvParticipate.setText("参与抽奖");
            } else if ("2".equals(mButtonStatus)) {
                mTvParticipate.setText("分享获得更多抽奖码，增加中奖几率");
            }
        }
    }

    @Override
    public void getLotteryPastSuccess(List<LotteryPastResponse> data) {

    }

    @Override
    public void getSubLotterySuccess() {

    }

    @Override
    public void getUnsubLotterySuccess() {

    }

    /**
     * Runs after a successful entry. With showTaskDialog set, it posts NotifyPageRefresh named
     * after TaskActivity on the default EventBus and shows a dialog; otherwise it shows a toast.
     * The lotteries are reloaded in both cases.
     */
    @Override
    public void getUserLotterySuccess() {
        if (showTaskDialog) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NotifyPageRefresh(TaskActivity.class.getSimpleName()));
            CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_task, (v, commDialog) -> {
                // With the dialog not cancelable, its button is the only way out, and that button
                // also finishes the host activity.
                commDialog.setCancelable(false);
                ((TextView) v.findViewById(R.id.tv_message)).setText("+" + point);
                ((TextView) v.findViewById(R.id.tv_sure)).setText("成功参与一次抽奖");
                v.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                    getActivity().finish();
                    commDialog.dismiss();
                });
            }).show();
        } else {
            ToastUtil.showMyToast("成功参与抽奖", getActivity());
        }

        // This runs right after the dialog is shown, not after it is dismissed.
        mPresenter.getLotteries(true);
    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse response) {
        // Opens BaseWebActivity on the returned URL with an empty title.
        Bundle bundle = new Bundle();
        bundle.putString("url", response.getUrl());
        bundle.putString("title", "");
        toActivity(getActivity(), BaseWebActivity.class, bundle, false);
    }

    @Override
    public void onDestroyView() {
        // getCountDownTime stores the timer as a tag on the seconds view under R.id.tv_count_s.
        // Cancelling it here, before the base class tears down the view, stops ticks from writing
        // into detached views.
        Object timer = mTvCountS != null ? mTvCountS.getTag(R.id.tv_count_s) : null;
        if (timer instanceof CountDownTimer) {
            ((CountDownTimer) timer).cancel();
        }
        super.onDestroyView();
    }

    /**
     * Static and takes the views as arguments, so it holds no reference to the fragment. The timer
     * is kept as a tag on the seconds view, so the fragment can cancel it when its view goes.
     */
    public static void getCountDownTime(String time, TextView mTvCountH, TextView mTvCountM, TextView mTvCountS) {
        // Ticks every 1000 ms, starting from the given number of milliseconds.
        CountDownTimer countDownTimer = new CountDownTimer(Long.valueOf(time), 1000) {
            @Override
            public void onTick(long close) {
                // For close = 3725000 ms: timedown is 3725, s is 5, m is 62 % 60 = 2 and h is 1,
                // so the display reads 01:02:05. Hours do not wrap at 24, so 100 or more hours
                // shows three digits.
                int timedown = (int) (close / 1000);
                int s = timedown % 60;
                int m = timedown / 60 % 60;
                int h = timedown / 3600;
                // Values below 10 get a leading zero so that each field always shows at least two
                // digits.
                if (s < 10) {
                    mTvCountS.setText("0" + s);
                } else {
                    mTvCountS.setText("" + s);
                }
                if (m < 10) {
                    mTvCountM.setText("0" + m);
                } else {
                    mTvCountM.setText("" + m);
                }
                if (h < 10) {
                    mTvCountH.setText("0" + h);
                } else {
                    mTvCountH.setText("" + h);
                }
            }

            // onFinish does nothing, so the display keeps whatever the last tick wrote.
            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
        // setTag with a key needs an app resource id, and R.id.tv_count_s is one; the same key is
        // read back in onDestroyView.
        mTvCountS.setTag(R.id.tv_count_s, countDownTimer);
    }

    /**
     * Each row shows a running number and the ticket's number.
     */
    public static class RecyclerViewAdapter extends BaseQuickAdapter<LotteryResponse.LotteryTickets, BaseViewHolder> {

        public RecyclerViewAdapter(List recommendItemList) {
            super(R.layout.item_recyclerview_lottery_underway, recommendItemList);
        }

        @Override
        protected void convert(BaseViewHolder holder, LotteryResponse.LotteryTickets item) {
            // The position counts the header row, so with the single header the first ticket is
            // numbered 1.
            holder.setText(R.id.tv_num, holder.getPosition() + "");
            holder.setText(R.id.tv_number, item.getNumber());
        }

    }

    /**
     * Shows one avatar per participant; tapping it opens that user's PersonalActivity.
     */
    public static class RecyclerViewHeadAdapter extends BaseQuickAdapter<LotteryResponse.Participators, BaseViewHolder> {

        private Context mContext;

        public RecyclerViewHeadAdapter(Context context, List recommendItemList) {
            super(R.layout.item_recyclerview_lottery_underway_item, recommendItemList);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, final LotteryResponse.Participators item) {
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the app icon.
            if (!TextUtils.isEmpty(item.getPictureUrl())) {
                Glide.with(mContext).load(item.getPictureUrl()).apply(ImageUtil.options()).into((ImageView) holder.getView(R.id.iv_icon));
            } else {
                Glide.with(mContext).load(R.mipmap.app_icon).into((ImageView) holder.getView(R.id.iv_icon));
            }

            holder.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PersonalActivity.class);
                    // The participant's user ID is passed to PersonalActivity as browseUserID.
                    intent.putExtra("browseUserID", item.getUserID());
                    mContext.startActivity(intent);
                }
            });
        }

    }

}
