/*
 * Points store screen. It loads the user's point balance and redeemable items, shows the balance
 * in a header, and shows the items in a two-column staggered grid with a footer.
 * getIntegralSuccess drops zero-stock items, refills the shared list and stores the balance in
 * mIntegral. The adapter compares mIntegral with each item's point cost to enable or grey out its
 * exchange button. An enabled button opens IntegralExchangeActivity with request code 101, and a
 * 102 result reloads the data. The toolbar's right title opens IntegralDetailActivity, and the
 * other IntegralView callbacks are left empty.
 */
package com.norbetra.shopping.ui.my.personal;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.IntegralDetailResponse;
import com.norbetra.shopping.bean.response.IntegralResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.IntegralPresenter;
import com.norbetra.shopping.presenter.impl.IntegralPresenterImpl;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.IntegralView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends BaseActivity implements IntegralView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The header's balance view, assigned in addHeadView; it must exist before the first response
     * arrives.
     */
    private TextView mTvIntegral;
    private IntegralPresenter mPresenter;
    private List<IntegralResponse.PointItemsBean> mPointItemsBeanList;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Balance as a string, null until the first successful response. It is parsed with
     * Double.valueOf on every bind and click.
     */
    private String mIntegral;


    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_integral;
    }

    @Override
    public void initView() {
        mPresenter = new IntegralPresenterImpl(this);
        mPresenter.onAttach(this);
        setTitle("积分商城");
        hideLine();
        setToolbarRightTitle("明细");
        setToolbarRightTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(IntegralActivity.this, IntegralDetailActivity.class, null, false);
            }
        });
        recyclerView.setHasFixedSize(true);
        // Two vertical columns; item heights may differ per column.
        StaggeredGridLayoutManager linearLayout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        mPointItemsBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mPointItemsBeanList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        recyclerView.setAdapter(mRecyclerViewAdapter);

        // The header holds the balance text and the footer is fixed content; both are added after
        // the adapter is set.
        addHeadView();
        addFooterView();

        // Issued last, after the header exists, so mTvIntegral is set when the response is
        // handled.
        mPresenter.loadIntegral(getRequest());
    }

    private void addHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.heder_integral, this.recyclerView, false);
        mTvIntegral = headView.findViewById(R.id.tv_integral);
        mRecyclerViewAdapter.addHeaderView(headView);
    }

    private void addFooterView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.footer_integral, this.recyclerView, false);

        mRecyclerViewAdapter.addFooterView(headView);

    }

    /**
     * The request carries only the stored user ID, "" if none is stored.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        return map;
    }

    @Override
    public void getIntegralSuccess(IntegralResponse integralResponse) {
        // A null response leaves the list and balance unchanged.
        if (integralResponse != null) {
            if (mPointItemsBeanList.size() != 0) {
                mPointItemsBeanList.clear();
            }
            // drop items that are out of stock
            for (int i = 0; i < integralResponse.getPointItems().size(); i++) {
                // Only the exact string "0" counts as out of stock; null or other values stay in
                // the list.
                if ("0".equals(integralResponse.getPointItems().get(i).getStock())) {
                    integralResponse.getPointItems().remove(i);
                    i--;
                }
            }
            mPointItemsBeanList.addAll(integralResponse.getPointItems());
            // Rows bind on the layout pass this requests after the callback returns, by which time
            // mIntegral below has been assigned.
            mRecyclerViewAdapter.notifyDataSetChanged();
            mIntegral = integralResponse.getPoint();
            mTvIntegral.setText(mIntegral);
        }
    }

    @Override
    public void getIntegralDetailSuccess(List<IntegralDetailResponse> integralDetailResponseList) {

    }

    @Override
    public void getReceivingInfoSuccess(List<ReceivingInfoResponse> receivingInfoResponseList) {

    }

    @Override
    public void getPointBuySuccess(StorePayResponse storePayResponse) {

    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse storePayResponse) {

    }

    @Override
    public void getPaymentSuccess(String s) {

    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse resonse) {

    }

    @Override
    public void getPointPaidSuccess() {

    }

    /**
     * Reloads only when the request was 101, the exchange launch, and the result code is 102; any
     * other result, including a cancel, leaves the screen as is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload after a successful exchange
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.loadIntegral(getRequest());
        }
    }

    class RecyclerViewAdapter extends BaseQuickAdapter<IntegralResponse.PointItemsBean, BaseViewHolder> {
        public RecyclerViewAdapter(List data) {
            super(R.layout.item_gridview_integral, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final IntegralResponse.PointItemsBean item) {
            Glide.with(IntegralActivity.this).load(item.getItemPictureUrl()).apply(ImageUtil.options()).into((ImageView) holder.getView(R.id.iv_category));

            holder.setText(R.id.tv_category_name, item.getItemName());
            // A price parsed above 0 appends the money part. Example: point "100", price "5.5"
            // gives "100积分+5.5元", while price "0" gives "100积分".
            if (Double.valueOf(item.getItemPrice()) > 0) {
                holder.setText(R.id.tv_integral, item.getItemPoint() + "积分+" + item.getItemPrice() + "元");
            } else {
                holder.setText(R.id.tv_integral, item.getItemPoint() + "积分");
            }
            TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
            // Enabled when the balance is at least the cost. Example: balance "300" with cost
            // "300" is enabled, and with cost "301" it is greyed out.
            if (Double.valueOf(mIntegral) >= Double.valueOf(item.getItemPoint())) {
                tvStatus.setText("立即兑换");
                tvStatus.setTextColor(Color.parseColor("#e12b43"));
                tvStatus.setBackground(IntegralActivity.this.getResources().getDrawable(R.drawable.shape_stroke_radius10_red));
            } else {
                tvStatus.setText("积分不足");
                tvStatus.setTextColor(Color.parseColor("#999999"));
                tvStatus.setBackground(IntegralActivity.this.getResources().getDrawable(R.drawable.shape_stroke_radius10_gray));
            }
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same check is repeated at click time, so a greyed button starts nothing.
                    // Passing the item as an extra requires PointItemsBean to be Serializable or
                    // Parcelable.
                    if (Double.valueOf(mIntegral) >= Double.valueOf(item.getItemPoint())) {
                        Intent intent = new Intent(IntegralActivity.this, IntegralExchangeActivity.class);
                        intent.putExtra("pointItemsBean", item);
                        startActivityForResult(intent, 101);
                    }
                }
            });


        }

    }
}
