/*
 * Shows a lottery that has not started yet: the item image, name, struck-through original price
 * and start time, plus a reminder toggle and a rules link. newInstance packs the LotteryResponse
 * into the arguments, and initView reads it back, fills the views and stores the item id and
 * subscribe status. Clicks go to the presenter, which reports back through the LotteryView
 * callbacks. The subscribe callbacks flip mSubscribeStatus and the reminder views, and the
 * document callback opens the returned URL in a web page.
 */
package com.norbetra.shopping.ui.market.lottery;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.LotteryPastResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;
import com.norbetra.shopping.presenter.LotteryPresenter;
import com.norbetra.shopping.presenter.impl.LotteryPresenterImpl;
import com.norbetra.shopping.ui.BaseWebActivity;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.LotteryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LotteryBeginFragment extends BaseFragment implements LotteryView {

    @BindView(R.id.tv_reminded)
    TextView mTvReminded;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_itemName)
    TextView mTvItemName;
    @BindView(R.id.tv_auction_money)
    TextView mTvAuctionMoney;
    @BindView(R.id.tv_originPrice)
    TextView mTvOriginPrice;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.iv_reminded)
    ImageView mIvReminded;
    /**
     * Item id taken from the lottery item and sent with reminder requests; it stays null when the
     * response has no item.
     */
    private String mItemId;

    public static LotteryBeginFragment newInstance(LotteryResponse mLotteryResponse) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lotteryResponse", mLotteryResponse);
        LotteryBeginFragment fragment = new LotteryBeginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private LotteryPresenter mPresenter;
    /**
     * "0" means no reminder is set, and any other value is treated as set. It picks both the
     * reminder look and which presenter call a click makes.
     */
    private String mSubscribeStatus;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_lottery_begin;
    }

    @Override
    public void initView() {
        mPresenter = new LotteryPresenterImpl(this);
        // Attaches the presenter to the host activity, not to the fragment itself.
        mPresenter.onAttach(getActivity());

        assert getArguments() != null;
        LotteryResponse lotteryResponse = getArguments().getParcelable("lotteryResponse");
        if (lotteryResponse != null) {
            if (lotteryResponse.getLotteryItem() != null) {

                Glide.with(Objects.requireNonNull(getActivity())).load(lotteryResponse.getLotteryItem().getImgUrl()).apply(ImageUtil.options()).into(
                        mIvImg);
                mTvItemName.setText(lotteryResponse.getLotteryItem().getItemName());
                mTvOriginPrice.setText(lotteryResponse.getLotteryItem().getOriginPrice());
                // ORs the strike-through flag into the existing paint flags, so the flags already
                // set stay in place.
                mTvOriginPrice.getPaint().setFlags(mTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mItemId = lotteryResponse.getLotteryItem().getLotteryItemID();
            }

            mSubscribeStatus = lotteryResponse.getSubscribeStatus();
            if ("0".equals(mSubscribeStatus)) {
                mTvReminded.setText("抽奖提醒");
                mTvReminded.setTextColor(Color.parseColor("#e12b43"));
                mIvReminded.setImageResource(R.mipmap.icon_remind);
            } else {
                mTvReminded.setText("取消抽奖提醒");
                mTvReminded.setTextColor(Color.parseColor("#999999"));
                mIvReminded.setImageResource(R.mipmap.icon_not_reminded);
            }

            mTvEndTime.setText("开始时间：" + TimeUtil.getFormatHourDate(lotteryResponse.getStartTime()));
        }
    }

    @OnClick({R.id.ll_reminded, R.id.tv_start, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reminded:
                // With no reminder set, the click calls joinLottery; otherwise it calls
                // confirmLottery. Both send the same user and item map.
                if ("0".equals(mSubscribeStatus)) {
                    mPresenter.joinLottery(getRequest());
                } else {
                    mPresenter.confirmLottery(getRequest());
                }
                break;
            case R.id.tv_start:
                break;
            case R.id.tv_rule:
                mPresenter.getLotteryDocumentUrl(getUrlRequest());
                break;
        }
    }

    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        // The user id comes from the stored value under user_id, with an empty default.
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("itemID", mItemId);
        return map;
    }

    /**
     * The draw rules document, as the running and drawn pages ask for it.
     */
    private Map<String, Object> getUrlRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("documentCode", "drawRule");
        return map;
    }


    @Override
    public void getLotterySuccess(List<LotteryResponse> lotteryResponses) {

    }

    @Override
    public void getLotteryPastSuccess(List<LotteryPastResponse> lotteryPastResponses) {

    }

    @Override
    public void getSubLotterySuccess() {
        ToastUtil.showMyToast("订阅成功", getActivity());
        // Switching to "1" makes the next reminder click take the confirmLottery branch.
        mSubscribeStatus = "1";
        mTvReminded.setText("取消抽奖提醒");
        mTvReminded.setTextColor(Color.parseColor("#999999"));
        mIvReminded.setImageResource(R.mipmap.icon_not_reminded);
    }

    @Override
    public void getUnsubLotterySuccess() {
        ToastUtil.showMyToast("取消订阅成功", getActivity());
        // Back to "0", so the next reminder click calls joinLottery again.
        mSubscribeStatus = "0";
        mTvReminded.setText("抽奖提醒");
        mTvReminded.setTextColor(Color.parseColor("#e12b43"));
        mIvReminded.setImageResource(R.mipmap.icon_remind);
    }

    @Override
    public void getUserLotterySuccess() {

    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse documentUrlResponse) {
        Bundle bundle = new Bundle();
        bundle.putString("url", documentUrlResponse.getUrl());
        // The web page opens with an empty title; only the URL from the response is passed on.
        bundle.putString("title", "");
        toActivity(getActivity(), BaseWebActivity.class, bundle, false);
    }

}
