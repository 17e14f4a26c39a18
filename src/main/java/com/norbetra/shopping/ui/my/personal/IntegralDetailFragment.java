/*
 * Shows one list of point transactions, either income or expenditure, depending on the "index"
 * argument read in setArguments before the view is built. initView creates the presenter and sets
 * up the RecyclerView with the adapter for that index and a custom empty view. It then asks the
 * presenter to load the details. The presenter answers through getIntegralDetailSuccess, which
 * appends only the transactions of the matching group to the list the adapter shares and refreshes
 * it. The other IntegralView callbacks are left empty on this screen.
 */
package com.norbetra.shopping.ui.my.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.IntegralDetailResponse;
import com.norbetra.shopping.bean.response.IntegralResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.IntegralPresenter;
import com.norbetra.shopping.presenter.impl.IntegralPresenterImpl;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.view.IntegralView;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailFragment extends BaseFragment implements IntegralView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private IntegralPresenter mPresenter;

    /**
     * 0 selects the income list and any other value selects the expenditure list. Only the list
     * and adapter for the chosen branch are created, so the other pair stays null for the
     * fragment's lifetime.
     */
    private int mIndex;
    /**
     * The same list object is handed to the adapter, so rows appear by adding to this list and
     * then calling notifyDataSetChanged.
     */
    private List<IntegralDetailResponse.TransactionsBean> mIncomeBeanList;
    private List<IntegralDetailResponse.TransactionsBean> mExpendBeanList;
    private IncomeAdapter mIncomeAdapter;
    private ExpendAdapter mExpendAdapter;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // The bundle must be non-null. A bundle without "index" falls back to 0, which shows
        // income.
        mIndex = bundle.getInt("index",0);
    }

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_integral_detail;
    }

    @Override
    public void initView() {
        // The presenter is built here rather than in createPresenter. It is attached to the host
        // activity before any load is requested.
        mPresenter = new IntegralPresenterImpl(this);
        mPresenter.onAttach(getActivity());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mIndex == 0){
            mIncomeBeanList = new ArrayList<>();
            mIncomeAdapter = new IncomeAdapter(mIncomeBeanList);
            mIncomeAdapter.setNotDoAnimationCount(2);
            // Passing the RecyclerView lets the adapter inflate the empty layout. getEmptyView
            // then returns that inflated view so its icon and message can be set for this list; it
            // shows while the list has no rows.
            mIncomeAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
            mRecyclerView.setAdapter(mIncomeAdapter);
            View emptyView = mIncomeAdapter.getEmptyView();
            ImageView iv_empty = (ImageView)emptyView.findViewById(R.id.iv_empty);
            iv_empty.setImageDrawable(this.getResources().getDrawable(R.mipmap.income_icon_default));
            TextView tv_empty = (TextView)emptyView.findViewById(R.id.tv_empty);
            tv_empty.setText("您还没有积分收入～");
        }else {
            mExpendBeanList = new ArrayList<>();
            mExpendAdapter = new ExpendAdapter(mExpendBeanList);
            mExpendAdapter.setNotDoAnimationCount(2);
            mExpendAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
            mRecyclerView.setAdapter(mExpendAdapter);
            View emptyView = mExpendAdapter.getEmptyView();
            ImageView iv_empty = (ImageView)emptyView.findViewById(R.id.iv_empty);
            iv_empty.setImageDrawable(this.getResources().getDrawable(R.mipmap.expenditure_icon_default));
            TextView tv_empty = (TextView)emptyView.findViewById(R.id.tv_empty);
            tv_empty.setText("您还没有积分支出～");
        }

        // Loading starts only after the adapter and list exist, because the success callback
        // writes straight into them.
        mPresenter.loadIntegralDetails();
    }

    @Override
    public void getReceivingInfoSuccess(List<ReceivingInfoResponse> receivingInfoResponses) {

    }

    @Override
    public void getIntegralSuccess(IntegralResponse response) {

    }

    @Override
    public void getIntegralDetailSuccess(List<IntegralDetailResponse> response) {
        // A null response adds nothing, so the empty view stays visible.
        if (response != null){
           for (IntegralDetailResponse res:response){
               // Type 1 is treated as income and every other type as expenditure. Example: on
               // index 0 with groups of type 1 and type 2, only the type-1 transactions are added
               // and the type-2 group is skipped.
               if (res.getTransactionType() == 1){
                   if (mIndex == 0){
                       // addAll appends rather than replaces, so a second successful load would
                       // show each row twice.
                       mIncomeBeanList.addAll(res.getTransactions());
                       mIncomeAdapter.notifyDataSetChanged();
                   }
               }else {
                   if (mIndex == 1){
                       mExpendBeanList.addAll(res.getTransactions());
                       mExpendAdapter.notifyDataSetChanged();
                   }
               }
           }
        }
    }

    @Override
    public void getPointBuySuccess(StorePayResponse response) {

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
    public void getPointPaidSuccess() {

    }

    /**
     * Binds an income row: the remark, the points prefixed with "+" and suffixed with the points
     * unit, and the formatted time.
     */
    class IncomeAdapter extends BaseQuickAdapter<IntegralDetailResponse.TransactionsBean, BaseViewHolder> {
        public IncomeAdapter(List data) {
            super(R.layout.item_recyclerview_integral, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntegralDetailResponse.TransactionsBean item) {
            helper.setText(R.id.tv_transactionRemark,item.getTransactionRemark());
            // A point value of 20 is shown as "+20积分".
            helper.setText(R.id.tv_transactionPoint,"+"+item.getTransactionPoint()+"积分");
            // An empty or null time gives blank text instead of being passed to TimeUtil.
            if (!TextUtils.isEmpty(item.getTransactionTime())){
                helper.setText(R.id.tv_transactionTime, TimeUtil.getFormatDate(item.getTransactionTime()));
            } else {
                helper.setText(R.id.tv_transactionTime, "");
            }
        }
    }

    /**
     * Uses the same row layout as the income adapter. Points are shown without an added sign and
     * in gray. The time is always passed to TimeUtil, with no empty check.
     */
    class ExpendAdapter extends BaseQuickAdapter<IntegralDetailResponse.TransactionsBean, BaseViewHolder> {
        public ExpendAdapter(List data) {
            super(R.layout.item_recyclerview_integral, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntegralDetailResponse.TransactionsBean item) {
            helper.setText(R.id.tv_transactionRemark,item.getTransactionRemark());
            helper.setText(R.id.tv_transactionPoint,item.getTransactionPoint()+"积分");
            helper.setText(R.id.tv_transactionTime,TimeUtil.getFormatDate(item.getTransactionTime()));
            // The color is set on every bind. Because only this adapter uses this layout inside
            // this list, each recycled row gets the same gray.
            helper.setTextColor(R.id.tv_transactionPoint, Color.parseColor("#666666"));
        }
    }

}
