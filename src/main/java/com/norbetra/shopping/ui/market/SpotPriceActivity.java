/*
 * Shows a two-column table of current sell and buy prices for the model passed in the intent.
 * Loading happens in order: initView asks for sell prices, then getPriceSellSuccess stores them
 * and asks for buy prices, then getPriceBuySuccess builds the row list and refreshes the table.
 * Each price list starts with a header row. The table has as many rows as the longer list, with a
 * dash where the shorter list runs out.
 */
package com.norbetra.shopping.ui.market;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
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
import com.norbetra.shopping.view.MarketPriceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpotPriceActivity extends BaseActivity implements MarketPriceView {

    @BindView(R.id.rv_spot_price)
    RecyclerView mRvSpotPrice;

    private MarketPresenter mPresenter;
    private String modelID;
    private PriceAdapter mPriceAdapter;
    /**
     * The success callbacks create these lists on first use; each holds a header entry at index 0,
     * followed by the server prices.
     */
    private List<BuyPriceResponse> buyPriceResponseList;
    private List<SellPriceResponse> sellPriceResponseList;
    /**
     * Row list for the adapter; only its size matters, because convert reads prices straight from
     * the two lists by position.
     */
    private List<String> marketPriceResponse;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_spot_price;
    }

    @Override
    public void initView() {
        mPresenter = new MarketPricePresenterImpl(this);
        mPresenter.onAttach(this);
        setTitle("当前市场价格");
        modelID = getIntent().getStringExtra("modelID");
        // Starts the chain; the buy request goes out only after the sell reply arrives.
        mPresenter.loadSellPrices(getPriceRequest());
        mRvSpotPrice.setHasFixedSize(true);
        mRvSpotPrice.setLayoutManager(new LinearLayoutManager(this));
        marketPriceResponse = new ArrayList<>();
        mPriceAdapter = new PriceAdapter(marketPriceResponse);
        mPriceAdapter.setNotDoAnimationCount(2);
        mRvSpotPrice.setAdapter(mPriceAdapter);
    }

    private Map<String, Object> getPriceRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("modelID", modelID);
        return map;
    }

    class PriceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        PriceAdapter(List data) {
            super(R.layout.item_recyclerview_price, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Odd rows get a grey background and even rows a white one, which stripes the table.
            if (helper.getPosition() % 2 == 1) {
                helper.setBackgroundColor(R.id.ll_price, Color.parseColor("#f6f6f6"));
            } else {
                helper.setBackgroundColor(R.id.ll_price, Color.parseColor("#ffffff"));
            }

            // A position past the end of either list shows a dash in that column. Example: 3 sell
            // and 5 buy prices give lists of 4 and 6, so rows 4 and 5 show a dash for sell.
            if (sellPriceResponseList.size() > helper.getPosition()) {
                helper.setText(R.id.tv_sell, sellPriceResponseList.get(helper.getPosition()).getPrice());
            } else {
                helper.setText(R.id.tv_sell, "-");
            }

            if (buyPriceResponseList.size() > helper.getPosition()) {
                helper.setText(R.id.tv_buy, buyPriceResponseList.get(helper.getPosition()).getPrice());
            } else {
                helper.setText(R.id.tv_buy, "-");
            }
        }
    }

    @Override
    public void getPriceBuySuccess(List<BuyPriceResponse> response) {
        if (response != null) {
            if (buyPriceResponseList == null) {
                buyPriceResponseList = new ArrayList<>();
            }
            // Rebuilds both the buy list and the row list from scratch on each reply, so repeated
            // replies do not stack up rows.
            if (marketPriceResponse.size() > 0) {
                marketPriceResponse.clear();
            }
            if (buyPriceResponseList.size() > 0) {
                buyPriceResponseList.clear();
            }
            BuyPriceResponse response1 = new BuyPriceResponse();
            response1.setPrice("当前市场求价");
            buyPriceResponseList.add(response1);
            buyPriceResponseList.addAll(response);

            // The row list copies the longer list's entries, so its size is the larger of the two;
            // a tie uses the sell list.
            if (buyPriceResponseList.size() > sellPriceResponseList.size()) {
                for (int i = 0; i < buyPriceResponseList.size(); i++) {
                    marketPriceResponse.add(buyPriceResponseList.get(i).getPrice());
                }
            } else {
                for (int i = 0; i < sellPriceResponseList.size(); i++) {
                    marketPriceResponse.add(sellPriceResponseList.get(i).getPrice());
                }
            }

            mPriceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getPriceSellSuccess(List<SellPriceResponse> response) {
        if (response != null) {
            if (sellPriceResponseList == null) {
                sellPriceResponseList = new ArrayList<>();
            }
            // Replaces any earlier sell prices and re-adds the header before asking for buy
            // prices, so the table is redrawn only once both sides have arrived.
            if (sellPriceResponseList.size() > 0) {
                sellPriceResponseList.clear();
            }
            SellPriceResponse response1 = new SellPriceResponse();
            response1.setPrice("当前市场售价");
            sellPriceResponseList.add(response1);
            sellPriceResponseList.addAll(response);
            mPresenter.loadBuyPrices(getPriceRequest());
        }
    }

    @Override
    public void getMarketSuccess(MarketResponse response) {

    }

    @Override
    public void getTransactionSuccess(List<TransactionResponse> response) {

    }
}
