/*
 * Bid-entry screen for one auction item. It reads the item id and price figures from the launching
 * intent, checks the typed amount against a minimum, and sends the bid through an
 * AuctionPresenter. A bid is refused when the field is empty. It is also refused when the amount
 * is below the start price (if there is no current price) or below the current price plus the
 * increment. A refused bid shows a hint. When the presenter reports success, the screen either
 * shows a task reward dialog or returns result 102 to its caller.
 */
package com.norbetra.shopping.ui.market.auction;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyPageRefresh;
import com.norbetra.shopping.bean.response.AuctionDetailResponse;
import com.norbetra.shopping.bean.response.AuctionRankResponse;
import com.norbetra.shopping.bean.response.AuctionResponse;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.AuctionPresenter;
import com.norbetra.shopping.presenter.impl.AuctionPresenterImpl;
import com.norbetra.shopping.view.AuctionView;
import com.norbetra.shopping.ui.my.personal.TaskActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AuctionMoneyActivity extends BaseActivity implements AuctionView {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Created in initView rather than at declaration. createPresenter hands back whatever this
     * holds when it is called.
     */
    private AuctionPresenter mPresenter;
    private String auctionItemID;
    private String currentPrice;
    private String increasePrice;
    private String startPrice;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_auction_money;
    }

    @Override
    public void initView() {
        // The presenter gets this activity both as constructor argument and through onAttach, and
        // it reports back through the AuctionView callbacks below.
        mPresenter = new AuctionPresenterImpl(this);
        mPresenter.onAttach(this);

        setTitle("出价");
        // All four values arrive as strings. The price strings are parsed with Double.valueOf on
        // every tap of the confirm button.
        auctionItemID = getIntent().getStringExtra("auctionItemID");
        currentPrice = getIntent().getStringExtra("currentPrice");
        increasePrice = getIntent().getStringExtra("increasePrice");
        startPrice = getIntent().getStringExtra("startPrice");
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // An empty field shows a toast and stops before any price check or request.
                if (TextUtils.isEmpty(getText(etMoney))) {
                    ToastUtil.showMyToast("出价金额不能为空", this);
                    break;
                }
                // With no bid yet the start price is the minimum, otherwise the current price plus the increment
                if (Double.valueOf(currentPrice) == 0) {
                    if (bidAmount(getText(etMoney)) < Double.valueOf(startPrice)) {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("请出价至" + startPrice + "元或者更高");
                        break;
                    }
                } else {
                    // Example: currentPrice "100" and increasePrice "10" give a minimum of 110.0.
                    // A bid of 105 shows the hint, and 110 passes. String.valueOf produces
                    // "110.0", which StringUtil.getNotEndZero formats for the hint text.
                    if (bidAmount(getText(etMoney)) < (Double.valueOf(currentPrice) + Double.valueOf(increasePrice))) {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("请出价至" + StringUtil.getNotEndZero(String.valueOf(Double.valueOf(currentPrice) + Double.valueOf(increasePrice))) + "元或者更高");
                        break;
                    }
                }
                // Reached only when neither minimum check broke out of the switch.
                mPresenter.bidAuction(getAuctionMoneyRequest());
                break;
        }
    }

    /**
     * addPrice is the raw typed text, not the parsed number. currentPrice is the intent's string
     * as received. userID comes from XAUtil's "user_id" entry, with an empty-string default.
     */
    private Map<String, Object> getAuctionMoneyRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("userID", XAUtil.getString("user_id", ""));
        request.put("auctionItemID", auctionItemID);
        request.put("addPrice", getText(etMoney));
        request.put("currentPrice", currentPrice);
        return request;
    }

    /**
     * The shown code here only calls bidAuction, so getAuctionMoneySuccess is the only callback
     * with a body; the other AuctionView callbacks are empty.
     */
    @Override
    public void getAuctionSuccess(List<AuctionResponse> response) {
    }

    @Override
    public void getAuctionDetailSuccess(AuctionDetailResponse response) {
    }

    @Override
    public void getSubAuctionSuccess() {
    }

    @Override
    public void getUnsubAuctionSuccess() {
    }

    @Override
    public void getAuctionMoneySuccess() {
        // In task mode the screen first posts a refresh event tagged with TaskActivity's simple
        // name. It then closes the auction list and auction detail activities and shows a
        // non-cancelable dialog with "+" and the intent's point value. This screen finishes only
        // when the dialog button is pressed.
        if (getIntent().getBooleanExtra("showTaskDialog", false)) {
            EventBus.getDefault().post(new NotifyPageRefresh(TaskActivity.class.getSimpleName()));
            ActivityUtils.finishActivity(AuctionActivity.class);
            ActivityUtils.finishActivity(AuctionDetailsActivity.class);
            CommDialogUtil.showCommDialog(this, R.layout.dialog_task, (view, dialog) -> {
                dialog.setCancelable(false);
                TextView tvMessage = view.findViewById(R.id.tv_message);
                tvMessage.setText("+" + getIntent().getStringExtra("point"));
                TextView tvSure = view.findViewById(R.id.tv_sure);
                tvSure.setText("参与出价");
                view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                    finish();
                    dialog.dismiss();
                });
            }).show();
        } else {
            ToastUtil.showMyToast("出价成功", this);
            // Result code 102 tells the launching screen that a bid was placed.
            setResult(102);
            finish();
        }
    }

    @Override
    public void getAuctionRankSuccess(List<AuctionRankResponse> response) {
    }

    @Override
    public void getDepositPaySuccess(BuyerPayResponse response) {
    }

    @Override
    public void getDepositOver() {
    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {
    }

    @Override
    public void getPaymentSuccess(String response) {
    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse response) {
    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse response) {
    }

    /** The typed bid; text that is not a number counts as 0, so it is below any minimum. */
    private double bidAmount(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
