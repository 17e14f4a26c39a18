/*
 * Fragment that shows a user's purchase or sales ranking figures. The choice between them comes
 * from an integer "index" argument. initView builds and attaches a RecordPresenter, sets the two
 * title labels for the chosen mode, and asks the presenter to load data. The presenter answers
 * through getRecordSuccess, which fills the rank, percentage and total fields from the buy or sell
 * getters of the same RecordResponse. mIndex must therefore be set before both initView and the
 * callback run.
 */
package com.norbetra.shopping.ui.my.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.RecordResponse;
import com.norbetra.shopping.presenter.RecordPresenter;
import com.norbetra.shopping.view.RecordView;

public class RecordFragment extends BaseFragment implements RecordView {

    @BindView(R.id.tv_money_rank)
    TextView mTvMoneyRank;
    @BindView(R.id.tv_money_exceed)
    TextView mTvMoneyExceed;
    @BindView(R.id.tv_num_rank)
    TextView mTvNumRank;
    @BindView(R.id.tv_num_exceed)
    TextView mTvNumExceed;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_title_num)
    TextView mTvTitleNum;
    @BindView(R.id.tv_title_money)
    TextView mTvTitleMoney;
    /**
     * 0 selects the purchase labels and buy figures, and any other value selects the sales labels
     * and sell figures.
     */
    private int mIndex;

    private RecordPresenter mPresenter;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // A bundle without the "index" key gives 0, which means purchase mode.
        mIndex = bundle.getInt("index",0);
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_record;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns whatever mPresenter holds at call time, and it is only assigned inside initView.
        return mPresenter;
    }

    @Override
    public void initView() {
        //初始化presenter 调用M层  请求数据
        mPresenter = new com.norbetra.shopping.presenter.impl.RecordPresenter(this);
        // The presenter is attached to the host activity before loadRecord is issued below.
        mPresenter.onAttach(getActivity());
        // The title texts are fixed here, before any data arrives, so they show even if the load
        // never succeeds.
        if (mIndex==0){
            mTvTitleNum.setText("购买总数量");
            mTvTitleMoney.setText("购买总金额");
        }else {
            mTvTitleNum.setText("出售总数量");
            mTvTitleMoney.setText("出售总金额");
        }

        // Results come back through getRecordSuccess, the RecordView callback implemented below.
        mPresenter.loadRecord();
    }

    @Override
    public void getRecordSuccess(RecordResponse response) {
        // A null response leaves every figure with whatever text the layout already held.
        if (response!=null){
            if (mIndex==0){
                // For a buy price rank of 3 and a percent of 45, these lines read "排名3" and
                // "已超过45%用户".
                mTvMoneyRank.setText("排名"+response.getBuyPriceRank());
                mTvMoneyExceed.setText("已超过"+response.getBuyPricePercent()+"%用户");
                mTvNumRank.setText("排名"+response.getBuyQtyRank());
                mTvNumExceed.setText("已超过"+response.getBuyQtyPercent()+"%用户");
                mTvTotalNum.setText(response.getBuyQty());
                mTvTotalMoney.setText("¥"+response.getBuyAmount());
            }else {
                // Same four labels and two totals as the branch above, but read from the sell
                // getters.
                mTvMoneyRank.setText("排名"+response.getSellPriceRank());
                mTvMoneyExceed.setText("已超过"+response.getSellPricePercent()+"%用户");
                mTvNumRank.setText("排名"+response.getSellQtyRank());
                mTvNumExceed.setText("已超过"+response.getSellQtyPercent()+"%用户");
                mTvTotalNum.setText(response.getSellQty());
                mTvTotalMoney.setText("¥"+response.getSellAmount());
            }

        }

    }
}
