/*
 * Shows coupons in one of two modes, chosen by whether the intent carries a "data" list. With the
 * list (use = true) it acts as a picker. Tapping a usable coupon returns result 104 with its
 * voucherID, and the toolbar "取消使用" returns 104 without one. Without the list it loads coupons
 * through mPresenter.refresh, and getDiscountSuccess replaces the list. Tapping a usable coupon
 * then restarts the task at MainActivity. Pulling to refresh only hides the spinner after two
 * seconds.
 */
package com.norbetra.shopping.ui.my.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.presenter.RefreshOnlyPresenter;
import com.norbetra.shopping.presenter.impl.DiscountPresenter;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.view.DiscountView;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity implements DiscountView {
    @BindView(R.id.recycler_view)
    RecyclerView              mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout        mSwipeRefresh;
    private   RefreshOnlyPresenter    mPresenter;
    private   List<DiscountResponse>  mDiscountResponses;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * True only in picker mode; the coupon click handler reads it.
     */
    private boolean             use = false;

    class RecyclerViewAdapter extends BaseQuickAdapter<DiscountResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_discount, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, DiscountResponse item) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            // The appended suffix is 8 characters long, so length - 8 splits the name from it. For
            // example, the name "新人券" gives length 11, so it is black for 0–3 and gray for 3–11.
            String   str     = item.getName() + "(全部市场商品)";
            SpannableString span = new SpannableString(str);
            span.setSpan(new TextAppearanceSpan(DiscountActivity.this, R.style.style_black), 0,
                    str.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(DiscountActivity.this, R.style.style_gray),
                    str.length() - 8, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(span);
            holder.setText(R.id.tv_time,
                    TimeUtil.getFormatYearDate(item.getStartDate()) + " 至 " + TimeUtil
                            .getFormatYearDate(item.getEndDate()));
            // Type 0 is a fixed amount formatted with a "¥" prefix, and type 1 is a percentage;
            // any other type sets nothing on tv_money.
            if (item.getAmountType() == 0) {
                holder.setText(R.id.tv_money,
                        "¥" + StringUtil.getFormatFloatWithOne(String.valueOf(item.getAmount())));
            }
            else if (item.getAmountType() == 1) {
                holder.setText(R.id.tv_money, item.getAmount() + "%");
            }
            // Condition 0 means no minimum, and 1 shows the threshold; other values change neither
            // the text nor the visibility.
            if (item.getConditionType() == 0) {
                holder.setText(R.id.tv_money_hint, "无限制");
                holder.setVisible(R.id.tv_money_hint, true);
            }
            else if (item.getConditionType() == 1) {
                holder.setText(R.id.tv_money_hint, "满" + item.getConditionNumber() + "可用");
                holder.setVisible(R.id.tv_money_hint, true);
            }

            TextView   tvUse = holder.getView(R.id.tv_use);
            LinearLayout llBg  = holder.getView(R.id.ll_bg);

            // Only status 1 gets the red usable styling; every other status is drawn grey as
            // unavailable.
            if (item.getStatus() == 1) {
                tvUse.setTextColor(Color.parseColor("#e12b43"));
                tvUse.setText("立即使用");
                tvUse.setBackground(getResources().getDrawable(R.drawable.shape_stroke_red));

                llBg.setBackground(getResources().getDrawable(R.mipmap.short_red));
            }
            else {
                tvUse.setTextColor(Color.parseColor("#afafaf"));
                tvUse.setText("不可用");
                tvUse.setBackground(getResources().getDrawable(R.color.transparent));

                llBg.setBackground(getResources().getDrawable(R.mipmap.short_grey));
            }

            // Clicks on coupons whose status is not 1 do nothing.
            tvUse.setOnClickListener(view -> {
                if (item.getStatus() == 1) {
                    if (use == true) {
                        // 返回使用的优惠券
                        setResult(104, new Intent().putExtra("voucherID", item.getVoucherID()));
                    }
                    else {
                        // 跳转首页
                        Intent intent = new Intent(DiscountActivity.this.getContext(), MainActivity.class);
                        // Clearing the task removes the existing back stack, so MainActivity
                        // becomes its only activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // Both branches close this screen after acting.
                    finish();
                }
            });
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_discount;
    }

    @Override
    public void initView() {
        mPresenter = new DiscountPresenter(this);
        mPresenter.onAttach(this);
        setTitle("优惠券");
        // The refresh gesture does not reload data; it only stops the spinner 2000 ms later.
        mSwipeRefresh.setOnRefreshListener(() -> new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Null when the caller passed no "data" extra, which selects browse mode.
        mDiscountResponses = (List<DiscountResponse>) getIntent().getSerializableExtra("data");

        if (mDiscountResponses == null) {
            mDiscountResponses = new ArrayList<>();
            // Only browse mode asks the presenter; its reply arrives in getDiscountSuccess.
            mPresenter.refresh();
        }
        else {
            setToolbarRightTitle("取消使用");
            use = true;
        }

        mRecyclerViewAdapter = new RecyclerViewAdapter(mDiscountResponses);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // getEmptyView returns the view inflated by setEmptyView, so this must come after it.
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageDrawable(getResources().getDrawable(R.mipmap.cheap));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有优惠券～");

        setToolbarRightTitleClick(view -> {
            // Result 104 with no intent tells the caller that no coupon was chosen.
            setResult(104);
            finish();
        });
    }

    @Override
    public void getDiscountSuccess(List<DiscountResponse> DiscountResponses) {
        if (DiscountResponses != null) {
            // The list contents are replaced, not appended; a null reply keeps the current
            // coupons.
            if (mDiscountResponses.size() > 0) {
                mDiscountResponses.clear();
            }
            mDiscountResponses.addAll(DiscountResponses);
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }
}
