/*
 * Shows the recent sales of one item as a list. initView reads the item id from the launching
 * intent, asks the market presenter for that item's transactions, and sets up an adapter over a
 * list that the activity owns. When the presenter answers through getTransactionSuccess, that list
 * gets a synthetic title row first and the returned records after it, and then the adapter
 * redraws. The adapter depends on that layout: it stripes rows by position and treats position 0
 * as the title row, whose time text is shown as is. The other view callbacks are left empty here.
 */
package com.norbetra.shopping.ui.market;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.presenter.MarketPresenter;
import com.norbetra.shopping.presenter.impl.MarketPricePresenterImpl;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.view.MarketPriceView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionPriceActivity extends BaseActivity implements MarketPriceView {

    @BindView(R.id.rv_transaction_price)
    RecyclerView mRvTransactionPrice;

    private MarketPresenter mPresenter;
    private TransactionAdapter mTransactionAdapter;
    private List<TransactionResponse> mTransactionResponses;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_transaction_price;
    }

    @Override
    public void initView() {
        mPresenter = new MarketPricePresenterImpl(this);
        mPresenter.onAttach(this);
        setTitle("最近成交");
        // The request carries only this extra; if the intent lacks it, getStringExtra yields null
        // and the map holds a null itemID.
        String itemID = getIntent().getStringExtra("itemID");
        mPresenter.loadTransactions(getTransactionRequest(itemID));
        mRvTransactionPrice.setHasFixedSize(true);
        mRvTransactionPrice.setLayoutManager(new FullyLinearLayoutManager(this));
        mTransactionResponses = new ArrayList<>();
        mTransactionAdapter = new TransactionAdapter(mTransactionResponses);
        // The first two rows are excluded from the adapter's item animation.
        mTransactionAdapter.setNotDoAnimationCount(2);
        mRvTransactionPrice.setAdapter(mTransactionAdapter);
    }

    public Map<String, Object> getTransactionRequest(String itemID) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", itemID);
        return map;
    }

    @Override
    public void getTransactionSuccess(List<TransactionResponse> transactionResponses) {
        // the first row is a header holding the column titles
        if (transactionResponses!=null) {
            if (mTransactionResponses.size() != 0)
                mTransactionResponses.clear();
            TransactionResponse transactionResponse = new TransactionResponse();
            transactionResponse.setSize("销售尺码");
            transactionResponse.setPrice("销售价格");
            transactionResponse.setTime("销售时间");
            mTransactionResponses.add(transactionResponse);
            // Records follow the title row, so record i appears at adapter position i + 1; with
            // three records the list holds four rows.
            mTransactionResponses.addAll(transactionResponses);
        } else {
            // On a null list only a title row is appended, and whatever the list already held is
            // kept.
            TransactionResponse transactionResponse = new TransactionResponse();
            transactionResponse.setSize("销售尺码");
            transactionResponse.setPrice("销售价格");
            transactionResponse.setTime("销售时间");
            mTransactionResponses.add(transactionResponse);
        }
        mTransactionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPriceBuySuccess(List<BuyPriceResponse> buyPriceResponses) {
    }

    @Override
    public void getPriceSellSuccess(List<SellPriceResponse> sellPriceResponses) {

    }

    @Override
    public void getMarketSuccess(MarketResponse marketResponse) {

    }

    class TransactionAdapter extends BaseQuickAdapter<TransactionResponse, BaseViewHolder> {

        TransactionAdapter(List data) {
            // Each row, including the title row, uses the transaction item layout with size, price
            // and time columns.
            super(R.layout.item_recyclerview_transaction, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransactionResponse item) {
            // Odd positions get a grey background and even ones white, so the title row at 0 is
            // white and the first record at 1 is grey.
            if(helper.getPosition()%2==1){
                    helper.setBackgroundColor(R.id.ll_transaction, Color.parseColor("#f6f6f6"));
            } else {
                helper.setBackgroundColor(R.id.ll_transaction, Color.parseColor("#ffffff"));
            }
            helper.setText(R.id.tv_size, item.getSize());
            helper.setText(R.id.tv_money, item.getPrice());
            // the header row shows its title text instead of a formatted time
            if(helper.getPosition()==0)
                helper.setText(R.id.tv_time, item.getTime());
            else
                helper.setText(R.id.tv_time, TimeUtil.getFormatHourDate(item.getTime()));
        }
    }
}
