/*
 * Lists account transactions. initView creates the presenter, binds an empty list to the adapter
 * and asks for data. getAccountDetailSuccess then adds the rows and refreshes the list. Each row
 * shows the amount with a sign and color that depend on whether it is negative.
 */
package com.norbetra.shopping.ui.my.account;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.AccountDetailResponse;
import com.norbetra.shopping.presenter.AccountDetailPresenter;
import com.norbetra.shopping.presenter.impl.AccountDetailPresenterImpl;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.view.AccountDetailView;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends BaseActivity implements AccountDetailView {
    
    @BindView(R.id.recycler_view)
    RecyclerView              mRecyclerView;
    private AccountDetailPresenter      mPresenter;
    private RecyclerViewAdapter         mRecyclerViewAdapter;
    /**
     * The same list object is handed to the adapter, so adding to it and calling
     * notifyDataSetChanged is enough to redraw.
     */
    private List<AccountDetailResponse> mAccountDetailResponses;

    class RecyclerViewAdapter extends BaseQuickAdapter<AccountDetailResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_account, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AccountDetailResponse item) {
            holder.setText(R.id.tv_title, item.getTitle());
            // The amount must parse as a float. For example, "-12.50" shows "- ¥12.50" in dark
            // grey and "8" shows "+ ¥8" in red; zero is not negative, so it shows "+ ¥0".
            if (Float.valueOf(item.getAmount()) < 0) {
                holder.setText(R.id.tv_money, "- ¥" + item.getAmount().replace("-", ""));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#292929"));
            }
            else {
                holder.setText(R.id.tv_money, "+ ¥" + item.getAmount());
                holder.setTextColor(R.id.tv_money, Color.parseColor("#e12b43"));
            }
            holder.setText(R.id.tv_content, item.getDescription());
            holder.setText(R.id.tv_time, TimeUtil.getTimeHour(item.getTime()));

            // 加载网络图片
            Glide.with(AccountDetailActivity.this)
                    .load(item.getUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) holder.getView(R.id.iv_icon));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_account_detail;
    }

    @Override
    public void initView() {
        mPresenter = new AccountDetailPresenterImpl(this);
        mPresenter.onAttach(this);
        setTitle("明细");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAccountDetailResponses = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mAccountDetailResponses);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // The empty layout appears whenever the list is empty, including before the first
        // response.
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        mPresenter.loadAccountDetails();
    }

    @Override
    public void getAccountDetailSuccess(List<AccountDetailResponse> response) {
        if (response != null) {
            // Rows are appended, not replaced. A null response leaves the list unchanged, and a
            // second call adds its rows after the first.
            mAccountDetailResponses.addAll(response);
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }
}
