/*
 * Shows the outcome of one finished lottery passed in through the fragment arguments. It fills in
 * the item's image, name, struck-through original price, end time and winning number, and picks a
 * status block from the result's order ID and winner status. Tapping the prize view opens the
 * order details when an order ID other than "0" is known. Otherwise it starts SureActivity with
 * request code 101, and a result code of 102 switches the screen to the claimed state. Tapping the
 * rule view asks the presenter for the "drawRule" document, and getDocumentUrlSuccess opens its
 * URL in BaseWebActivity.
 */
package com.norbetra.shopping.ui.market.lottery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.presenter.LotteryPresenter;
import com.norbetra.shopping.presenter.impl.LotteryPresenterImpl;
import com.norbetra.shopping.ui.BaseWebActivity;
import com.norbetra.shopping.ui.market.SureActivity;
import com.norbetra.shopping.ui.my.order.OrderDetailsActivity;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.view.LotteryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryOverFragment extends BaseFragment implements LotteryView {

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_itemName)
    TextView mTvItemName;
    @BindView(R.id.tv_originPrice)
    TextView mTvOriginPrice;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.tv_lottery_status)
    TextView mTvLotteryStatus;
    @BindView(R.id.tv_prize)
    TextView mTvPrize;
    @BindView(R.id.tv_lotteryNumber)
    TextView mTvLotteryNumber;
    @BindView(R.id.iv_lottery_status)
    ImageView mIvLotteryStatus;
    private LotteryPresenter mPresenter;
    /**
     * Read from the arguments in initData, then reused by the click handler and passed whole to
     * SureActivity.
     */
    private LotteryResponse mLotteryResponse;
    /**
     * Order ID from the result, where "0" means nothing has been claimed yet. initData sets it,
     * and onActivityResult replaces it after a claim. The prize tap checks it to choose between
     * the order details and the claim screen.
     */
    private String orderId;

    /**
     * Stores the lottery under "lotteryResponse", the key initData reads back. Keeping it in the
     * arguments lets the system restore it when it recreates the fragment.
     */
    public static LotteryOverFragment newInstance(LotteryResponse lotteryResponse) {
        Bundle args = new Bundle();
        args.putParcelable("lotteryResponse", lotteryResponse);
        LotteryOverFragment fragment = new LotteryOverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_lottery_over;
    }

    @Override
    public void initView() {
        // The presenter is created and attached to the host activity before initData runs, so it
        // is ready when the rule view is tapped.
        mPresenter = new LotteryPresenterImpl(this);
        mPresenter.onAttach(getActivity());
        initData();
    }

    private void initData() {
        assert (getArguments() != null);
        mLotteryResponse = getArguments().getParcelable("lotteryResponse");
        // With no lottery in the arguments, every view keeps its layout defaults.
        if (mLotteryResponse != null) {
            if (mLotteryResponse.getLotteryItem() != null) {
                Glide.with(getActivity()).load(mLotteryResponse.getLotteryItem().getImgUrl()).apply(ImageUtil.options()).into(mIvImg);
                mTvItemName.setText(mLotteryResponse.getLotteryItem().getItemName());
                mTvOriginPrice.setText(mLotteryResponse.getLotteryItem().getOriginPrice());
                // ORs in the strike-through flag so the paint's other flags are kept.
                mTvOriginPrice.getPaint().setFlags(mTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (mLotteryResponse.getResult() != null) {
                mTvLotteryNumber.setText(mLotteryResponse.getResult().getWinnerNumber());
                orderId = mLotteryResponse.getResult().getOrderID();
                // Order ID "0" means unclaimed, and the winner status then picks the view. "0"
                // shows not won, "1" shows won with the prize view visible, and any other value
                // shows not taken part with the status image hidden.
                if ("0".equals(orderId)) {
                    if ("0".equals(mLotteryResponse.getResult().getWinnerStatus())) {
                        mTvLotteryStatus.setText("您未中奖");
                        mTvLotteryStatus.setTextColor(Color.parseColor("#666666"));
                        mIvLotteryStatus.setImageResource(R.mipmap.choujiang_weizhongjiang);
                        mTvPrize.setVisibility(View.GONE);
                    } else if ("1".equals(mLotteryResponse.getResult().getWinnerStatus())) {
                        mTvLotteryStatus.setText("恭喜您中奖啦");
                        mTvLotteryStatus.setTextColor(Color.parseColor("#e12b43"));
                        mIvLotteryStatus.setImageResource(R.mipmap.choujiang_zhongjiang);
                        mTvPrize.setVisibility(View.VISIBLE);

                    } else {
                        mTvLotteryStatus.setText("您未参与本次抽奖");
                        mTvLotteryStatus.setTextColor(Color.parseColor("#666666"));
                        mIvLotteryStatus.setVisibility(View.GONE);
                        mTvPrize.setVisibility(View.GONE);
                    }
                } else {
                    // Any other order ID means the prize was already claimed, so the prize view
                    // becomes a link to that order.
                    mTvLotteryStatus.setText("您已领取奖品");
                    mTvLotteryStatus.setTextColor(Color.parseColor("#e12b43"));
                    mIvLotteryStatus.setImageResource(R.mipmap.choujiang_zhongjiang);
                    mTvPrize.setVisibility(View.VISIBLE);
                    mTvPrize.setText("查看订单");
                }

            }
            // Set even when the result is null, since it only depends on the lottery itself.
            mTvEndTime.setText("结束时间：" + TimeUtil.getFormatHourDate(mLotteryResponse.getEndTime()));
        }
    }


    /**
     * Both views reach this method through the debounced listeners set up in the binding class.
     */
    @OnClick({R.id.tv_prize, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_prize:
                // An order ID other than "0" opens the order details. Otherwise, including when
                // there is no result, the claim screen SureActivity receives the whole lottery.
                if (mLotteryResponse.getResult() != null && !"0".equals(orderId)) {
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    // Builds a minimal OrderResponse holding only the ID and the fixed values 5, 1
                    // and 1, which OrderDetailsActivity reads from the "data" extra.
                    OrderResponse orderResponse = new OrderResponse();
                    orderResponse.setOrderId(orderId);
                    orderResponse.setOrderType(5);
                    orderResponse.setMarketOrderType(1);
                    orderResponse.setIsComment(1);
                    intent.putExtra("data", orderResponse);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SureActivity.class);
                    intent.putExtra("lotteryResponse", mLotteryResponse);
                    // Request code 101 is the one onActivityResult matches.
                    startActivityForResult(intent, 101);
                }

                break;
            case R.id.tv_rule:
                mPresenter.getLotteryDocumentUrl(getRequest());
                break;
        }
    }

    /**
     * Request body that names the document by its code "drawRule".
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("documentCode", "drawRule");
        return request;
    }

    /**
     * The other LotteryView callbacks stay empty because this fragment only calls
     * getLotteryDocumentUrl.
     */
    @Override
    public void getLotterySuccess(List<LotteryResponse> response) {

    }

    @Override
    public void getLotteryPastSuccess(List<LotteryPastResponse> response) {

    }

    @Override
    public void getSubLotterySuccess() {

    }

    @Override
    public void getUnsubLotterySuccess() {

    }

    @Override
    public void getUserLotterySuccess() {

    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse response) {
        // Opens the returned URL in BaseWebActivity with an empty title.
        Bundle bundle = new Bundle();
        bundle.putString("url", response.getUrl());
        bundle.putString("title", "");
        toActivity(getActivity(), BaseWebActivity.class, bundle, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 102 for request 101 counts as a claim; any other result leaves the
        // screen as it was.
        if (requestCode == 101 && resultCode == 102) {
            // If no data comes back, orderId keeps its previous value, and that value is what the
            // next prize tap checks.
            if (data != null) {
                orderId = data.getStringExtra("orderId");
            }
            // Repeats the claimed branch of initData so the screen updates without a reload.
            mTvLotteryStatus.setText("您已领取奖品");
            mTvLotteryStatus.setTextColor(Color.parseColor("#e12b43"));
            mIvLotteryStatus.setImageResource(R.mipmap.choujiang_zhongjiang);
            mTvPrize.setVisibility(View.VISIBLE);
            mTvPrize.setText("查看订单");
        }
    }
}
