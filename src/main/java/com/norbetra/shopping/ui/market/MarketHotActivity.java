/*
 * Shows one market item: a banner, a row of related items, item details, a price table for the
 * chosen size, and recent transactions. initView wires the views and calls loadMarket. The
 * presenter callbacks then run as a chain: getMarketSuccess requests sell prices,
 * getPriceSellSuccess requests buy prices, and getPriceBuySuccess requests transactions. Each step
 * fills shared lists that the adapters read. mNowModelID holds the selected size and is reused by
 * every request in the chain. Picking another size in the popup restarts the chain from sell
 * prices.
 */
package com.norbetra.shopping.ui.market;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.TransactionAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.bean.self.GoodsPopBean;
import com.norbetra.shopping.presenter.MarketPresenter;
import com.norbetra.shopping.presenter.impl.MarketPricePresenterImpl;
import com.norbetra.shopping.util.ImageFitLoader;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ListUtil;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.view.MarketPriceView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.norbetra.shopping.widget.popup.SizePopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketHotActivity extends BaseActivity implements MarketPriceView {
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_hot)
    NoScrollRecyclerView mRvHot;
    @BindView(R.id.tv_goods_presentation)
    TextView mTvGoodsPresentation;
    @BindView(R.id.tv_goods_sale)
    TextView mTvGoodsSale;
    @BindView(R.id.tv_old_money)
    TextView mTvOldMoney;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_size)
    TextView mTvGoodsSize;
    @BindView(R.id.tv_goods_colour)
    TextView mTvGoodsColour;
    @BindView(R.id.tv_goods_no)
    TextView mTvGoodsNo;
    @BindView(R.id.tv_goods_date)
    TextView mTvGoodsDate;
    @BindView(R.id.rv_spot_price)
    NoScrollRecyclerView mRvSpotPrice;
    @BindView(R.id.rv_transaction_price)
    NoScrollRecyclerView mRvTransactionPrice;

    private MarketPresenter mPresenter;
    /**
     * Backing list of mCategoryHotAdapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<MarketResponse.BubbleBean> mBubbleBeans;
    private CategoryHotAdapter mCategoryHotAdapter;
    @BindView(R.id.tv_goods_money)
    TextView mTvGoodsMoney;
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoods;
    private PriceAdapter mPriceAdapter;
    private TransactionAdapter mTransactionAdapter;
    /**
     * marketPriceResponse is passed to both PriceAdapter and TransactionAdapter. Its size decides
     * how many price-table rows exist. stringList is replaced by the result of
     * ListUtil.removeDuplicate on each market load.
     */
    private List<String> bannersList, stringList, marketPriceResponse;
    private List<MarketResponse.SizesBean> mSizesBeans;
    private GoodsPopBean mGoodsBean;
    private String mPathUrl;
    /**
     * An empty or null value means no size is chosen yet. getMarketSuccess then picks the first
     * size.
     */
    private String mNowModelID;
    private List<TransactionResponse> mTransactionResponses;
    @BindView(R.id.tv_enquiry)
    TextView mTvEnquiry;
    @BindView(R.id.tv_offer)
    TextView mTvOffer;
    /**
     * Both lists are created lazily on the first non-null response. PriceAdapter.convert
     * dereferences both lists.
     */
    private List<BuyPriceResponse> buyPriceResponseList;
    private List<SellPriceResponse> sellPriceResponseList;
    /**
     * Either value stays null when its last response had no positive price. They are passed
     * unchanged to the order screens.
     */
    private String mBuyMax, mSellMin;
    /**
     * Scratch lists holding the parsed float prices of the latest buy and sell responses.
     */
    private List<Float> buyList = new ArrayList<>();
    private String mItemID;
    @BindView(R.id.tv_goods_size_content)
    TextView mTvGoodsSizeContent;
    private List<Float> sellList = new ArrayList<>();
    private String mMinPrice;

    /**
     * Returns whatever mPresenter holds at the moment of the call. The field is only assigned
     * inside initView.
     */
    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_market_hot;
    }

    @Override
    public void initView() {
        mPresenter = new MarketPricePresenterImpl(this);
        mPresenter.onAttach(this);
        hideToolbar();
        // Clearing mNowModelID makes the next getMarketSuccess reselect the first size instead of
        // keeping the current one.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mNowModelID = "";
            mPresenter.loadMarket();
            // The spinner is hidden after 2000 ms whether or not the load has finished or failed.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });
        mRvHot.setHasFixedSize(true);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        // The cast works because the layout manager is used as a LinearLayoutManager, which lets
        // its orientation be set to horizontal.
        LinearLayoutManager linearLayout = (LinearLayoutManager) linearLayoutManager;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRvHot.setLayoutManager(linearLayoutManager);
        mBubbleBeans = new ArrayList<>();
        mCategoryHotAdapter = new CategoryHotAdapter(mBubbleBeans);
        mCategoryHotAdapter.setNotDoAnimationCount(2);
        mRvHot.setAdapter(mCategoryHotAdapter);
        // The position indexes mBubbleBeans, the same list the adapter shows, so the clicked row
        // and the item ID stay aligned.
        mCategoryHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("itemID", mBubbleBeans.get(position).getItemID());
            toActivity(this, MarketGoodsActivity.class, bundle, false);
        });

        //banner设置
        bannersList = new ArrayList<>();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        stringList = new ArrayList<>();
        mSizesBeans = new ArrayList<>();

        //现货价格
        mRvSpotPrice.setHasFixedSize(true);
        mRvSpotPrice.setLayoutManager(new LinearLayoutManager(this));
        marketPriceResponse = new ArrayList<>();
        mPriceAdapter = new PriceAdapter(marketPriceResponse);
        mPriceAdapter.setNotDoAnimationCount(2);
        mRvSpotPrice.setAdapter(mPriceAdapter);

        //成交价格
        mRvTransactionPrice.setHasFixedSize(true);
        mRvTransactionPrice.setLayoutManager(new FullyLinearLayoutManager(this));
        mTransactionResponses = new ArrayList<>();
        // Receives marketPriceResponse as well as its own list, so it sees the five placeholder
        // strings added in getPriceBuySuccess.
        mTransactionAdapter = new TransactionAdapter(marketPriceResponse, mTransactionResponses);
        mTransactionAdapter.setNotDoAnimationCount(2);
        mRvTransactionPrice.setAdapter(mTransactionAdapter);

        //请求数据
        mPresenter.loadMarket();
    }

    /**
     * A null response changes nothing and stops the request chain. Otherwise every list is emptied
     * before refilling, so repeated loads do not accumulate rows.
     */
    @Override
    public void getMarketSuccess(MarketResponse marketResponse) {
        if (marketResponse != null) {
            if (mBubbleBeans.size() != 0) {
                mBubbleBeans.clear();
            }
            if (bannersList.size() != 0) {
                bannersList.clear();
            }
            if (stringList.size() != 0) {
                stringList.clear();
            }
            if (mSizesBeans.size() != 0) {
                mSizesBeans.clear();
            }
            mBubbleBeans.addAll(marketResponse.getBubble());
            mCategoryHotAdapter.notifyDataSetChanged();

            bannersList.addAll(marketResponse.getUrls());
            mBanner.setImages(bannersList);
            mBanner.start();

            // The listener reads mItemID at click time, so it uses the value assigned at the end
            // of this method.
            mBanner.setOnBannerListener(position -> {
                Bundle bundle = new Bundle();
                bundle.putString("itemID", mItemID);
                toActivity(this, MarketGoodsActivity.class, bundle, false);
            });

            mSizesBeans.addAll(marketResponse.getSizes());
            for (int i = 0; i < mSizesBeans.size(); i++) {
                stringList.add(mSizesBeans.get(i).getSize());
            }

            // After dedup the sizes are joined with "/". For example, sizes 40, 41, 41 become
            // "40/41" for the size label.
            stringList = ListUtil.removeDuplicate(stringList);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < stringList.size(); i++) {
                stringBuilder.append(stringList.get(i));
                if (i != stringList.size() - 1) {
                    stringBuilder.append("/");
                }
            }

            mTvGoodsPresentation.setText(marketResponse.getName());
            // Double.valueOf throws if the average price is not numeric. A value of exactly zero
            // shows the no-history text instead of the average.
            if (Double.valueOf(marketResponse.getAvgPrice()) == 0) {
                mTvOldMoney.setText("历史无成交");
            } else {
                mTvOldMoney.setText("（历史成交均价 ¥" + marketResponse.getAvgPrice() + "）");
            }

            mTvGoodsName.setText("商品名称：" + marketResponse.getName());
            mTvGoodsSize.setText("尺码：" + stringBuilder);
            mTvGoodsColour.setText("颜色：" + marketResponse.getColor().getName());
            mTvGoodsNo.setText("货号：" + marketResponse.getCode());
            mTvGoodsDate.setText("发售日期：" + TimeUtil.getFormatYearDate(marketResponse.getReleaseDate()));
            mTvGoodsSale.setText("发售价格：" + StringUtil.getFormatFloatWithOne(marketResponse.getReleasePrice()));

            // The header price comes from the first size entry. A missing list or a price of "0"
            // shows the "¥-.-" placeholder.
            mMinPrice = mSizesBeans.size() > 0 ? mSizesBeans.get(0).getPrice() : "0";
            if ("0".equals(mMinPrice)) {
                mTvGoodsMoney.setText("¥-.-");
            } else {
                mTvGoodsMoney.setText("¥" + StringUtil.getFormatFloatWithOne(mMinPrice));
            }

            // This runs only when no size is selected, either on the first load or after a
            // refresh. It also records the first banner URL used by the size popup.
            if (TextUtils.isEmpty(mNowModelID) && mSizesBeans.size() > 0) {
                mNowModelID = mSizesBeans.get(0).getModelID();
                mPathUrl = marketResponse.getUrls().get(0);
                mTvGoodsSizeContent.setText("“" + mSizesBeans.get(0).getSize() + "”");
                mMinPrice = mSizesBeans.get(0).getPrice();
            }
            // Starts the sell → buy → transactions chain. When no sizes exist, mNowModelID can
            // still be empty here.
            mPresenter.loadSellPrices(getPriceRequest(mNowModelID));
            mItemID = marketResponse.getItemID();
        }
    }

    /**
     * Builds the single-entry body shared by the sell-price and buy-price requests.
     */
    private Map<String, Object> getPriceRequest(String nowModelID) {
        Map<String, Object> map = new HashMap<>();
        map.put("modelID", nowModelID);
        return map;
    }

    /**
     * Row 0 always holds the column titles (size, price, time). Real records follow it, and a null
     * result leaves only the title row.
     */
    @Override
    public void getTransactionSuccess(List<TransactionResponse> transactionResponse) {
        if (transactionResponse != null) {
            if (mTransactionResponses.size() != 0) {
                mTransactionResponses.clear();
            }
            TransactionResponse transactionResponse1 = new TransactionResponse();
            transactionResponse1.setSize("销售尺码");
            transactionResponse1.setPrice("销售价格");
            transactionResponse1.setTime("销售时间");
            mTransactionResponses.add(transactionResponse1);
            mTransactionResponses.addAll(transactionResponse);
        } else {
            if (mTransactionResponses.size() != 0) {
                mTransactionResponses.clear();
            }
            TransactionResponse transactionResponse1 = new TransactionResponse();
            transactionResponse1.setSize("销售尺码");
            transactionResponse1.setPrice("销售价格");
            transactionResponse1.setTime("销售时间");
            mTransactionResponses.add(transactionResponse1);
        }

        mTransactionAdapter.notifyDataSetChanged();
    }

    /**
     * The last step of the price chain. It rebuilds the buy list with a title row at index 0,
     * fills the table placeholders, and then requests transactions. A null response stops the
     * chain and leaves the table as it was.
     */
    @Override
    public void getPriceBuySuccess(List<BuyPriceResponse> buyPriceResponses) {
        if (buyPriceResponses != null) {
            if (buyPriceResponseList == null) {
                buyPriceResponseList = new ArrayList<>();
            }
            if (marketPriceResponse.size() > 0) {
                marketPriceResponse.clear();
            }
            if (buyPriceResponseList.size() > 0) {
                buyPriceResponseList.clear();
            }
            if (buyList.size() > 0) {
                buyList.clear();
            }
            // Float.valueOf throws on a non-numeric price, which ends this callback before the
            // table is refreshed.
            for (int i = 0; i < buyPriceResponses.size(); i++) {
                buyList.add(Float.valueOf(buyPriceResponses.get(i).getPrice()));
            }

            mBuyMax = null;
            if (buyList.size() > 0) {
                float dfMax = Collections.max(buyList);
                // mBuyMax is set only from a positive maximum of this response. An empty or
                // all-zero list leaves it null. Example:
                // prices 0, 120.5, 99 give "120.5".
                if (dfMax > 0)
                    mBuyMax = String.valueOf(dfMax);
            }
            // The title entry sits at index 0, so real buy prices start at index 1.
            BuyPriceResponse buyPriceResponse1 = new BuyPriceResponse();
            buyPriceResponse1.setPrice("当前市场求价");
            buyPriceResponseList.add(buyPriceResponse1);
            buyPriceResponseList.addAll(buyPriceResponses);

            // Exactly five placeholders give the price table five rows: the title row plus up to
            // four prices per side. Positions past the end of a list show "-".
            for (int i = 0; i < 5; i++) {
                marketPriceResponse.add("-");
            }
            // The enquiry label shows the first entry of the response as returned, not mBuyMax.
            // For example, buy prices 90, 120 show "¥ 90.0"-style text from the 90 entry,
            // formatted by StringUtil.
            if (buyPriceResponseList.size() > 1)
                mTvEnquiry.setText("¥ " + StringUtil.getFormatFloatWithOne(String.valueOf(buyPriceResponseList.get(1).getPrice())));
            else
                mTvEnquiry.setText("¥-.-");
            mPriceAdapter.notifyDataSetChanged();
            mPresenter.loadTransactions(getTransactionRequest());
        }
    }

    /**
     * Mirrors the buy callback for the selling side. It does not notify the price adapter itself,
     * because the buy callback it triggers does that.
     */
    @Override
    public void getPriceSellSuccess(List<SellPriceResponse> sellPriceResponses) {
        if (sellPriceResponses != null) {
            if (sellPriceResponseList == null) {
                sellPriceResponseList = new ArrayList<>();
            }
            if (sellPriceResponseList.size() > 0) {
                sellPriceResponseList.clear();
            }
            if (sellList.size() > 0) {
                sellList.clear();
            }
            for (int i = 0; i < sellPriceResponses.size(); i++) {
                sellList.add(Float.valueOf(sellPriceResponses.get(i).getPrice()));
            }

            mSellMin = null;
            // 0 serves as "no minimum yet". Non-positive prices are skipped, so the first positive
            // price seeds the minimum and later ones replace it only when lower.
            float dfMin = 0;
            for (float sellPrice : sellList) {
                if (sellPrice > 0 && (dfMin == 0 || sellPrice < dfMin))
                    dfMin = sellPrice;
            }
            // mSellMin is the lowest positive price of this response, else null. Example:
            // 0, 130, 150 give "130.0".
            if (dfMin > 0)
                mSellMin = String.valueOf(dfMin);

            // The title entry sits at index 0, so mTvOffer reads index 1, the first real sell
            // entry.
            SellPriceResponse sellPriceResponse1 = new SellPriceResponse();
            sellPriceResponse1.setPrice("当前市场售价");
            sellPriceResponseList.add(sellPriceResponse1);
            sellPriceResponseList.addAll(sellPriceResponses);
            if (sellPriceResponseList.size() > 1)
                mTvOffer.setText("¥ " + StringUtil.getFormatFloatWithOne(sellPriceResponseList.get(1).getPrice()));
            else
                mTvOffer.setText("¥-.-");

            // Buy prices are requested only after sell prices arrive. This ensures
            // sellPriceResponseList exists before the buy callback triggers a table refresh.
            mPresenter.loadBuyPrices(getPriceRequest(mNowModelID));
        }
    }

    /**
     * Binds each related item's name and image into the horizontal list. Clicks are handled by the
     * listener set in initView.
     */
    class CategoryHotAdapter extends BaseQuickAdapter<MarketResponse.BubbleBean, BaseViewHolder> {

        CategoryHotAdapter(List data) {
            super(R.layout.item_recyclerview_category_type2, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MarketResponse.BubbleBean item) {
            holder.setText(R.id.tv_category_name, item.getName());
            ImageView imageView = holder.getView(R.id.iv_category);
            Glide.with(MarketHotActivity.this).load(item.getUrl()).apply(ImageUtil.options()).into(imageView);
        }
    }

    @OnClick({R.id.ll_goods, R.id.rl_goods_size, R.id.rl_search, R.id.tv_spot_price,
            R.id.tv_transaction_price, R.id.ll_enquiry, R.id.ll_offer})
    public void onViewClicked(View view) {
        // The size, spot-price and order actions all read mNowModelID. The item and transaction
        // actions read mItemID. Both can still be unset if clicked before the market data arrives.
        switch (view.getId()) {
            case R.id.ll_goods:
                Bundle bundleMarketGoods = new Bundle();
                bundleMarketGoods.putString("itemID", mItemID);
                toActivity(this, MarketGoodsActivity.class, bundleMarketGoods, false);
                break;
            case R.id.rl_goods_size:
                // The popup gets the current selection mGoodsBean, which is null until a size is
                // first picked. Its callback stores the pick and shows that size's raw price, or
                // the placeholder for "0".
                SizePopupWindow sizePopupWindow = new SizePopupWindow(this, mPathUrl, mGoodsBean, mSizesBeans,
                        chileBean -> {
                            mGoodsBean = chileBean;
                            mTvGoodsSizeContent.setText("“" + chileBean.getSize() + "”");
                            mNowModelID = chileBean.getModelID();
                            if ("0".equals(chileBean.getPrice())) {
                                mTvGoodsMoney.setText("¥-.-");
                            } else {
                                mTvGoodsMoney.setText("¥" + chileBean.getPrice());
                            }
                            // Reloading from sell prices refreshes both price columns and the
                            // transactions for the newly chosen size.
                            mPresenter.loadSellPrices(getPriceRequest(mNowModelID));
                        });
                sizePopupWindow.showAtLocation(mTvGoodsSizeContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_search:
                toActivity(this, SearchNewsActivity.class, null,false);
                break;
            case R.id.tv_spot_price:
                Bundle bundleSpot = new Bundle();
                bundleSpot.putString("modelID", mNowModelID);
                toActivity(this, SpotPriceActivity.class, bundleSpot, false);
                break;
            case R.id.tv_transaction_price:
                Bundle bundle = new Bundle();
                bundle.putString("itemID", mItemID);
                toActivity(this, TransactionPriceActivity.class, bundle, false);
                break;
            case R.id.ll_enquiry:
                // Continues only when needLogin(true) returns true. mBuyMax and mSellMin may be
                // null in the bundle when no positive price is known.
                if (needLogin(true)) {
                    //询价
                    Bundle bundleOrderSell = new Bundle();
                    bundleOrderSell.putString("itemID", mItemID);
                    bundleOrderSell.putString("modelID", mNowModelID);
                    bundleOrderSell.putString("buyMax", mBuyMax);
                    bundleOrderSell.putString("sellMin", mSellMin);
                    toActivity(this, OrderSellActivity.class, bundleOrderSell, false);
                }
                break;
            case R.id.ll_offer:
                if (needLogin(true)) {
                    //接价
                    Bundle bundleOrderBuy = new Bundle();
                    bundleOrderBuy.putString("itemID", mItemID);
                    bundleOrderBuy.putString("modelID", mNowModelID);
                    bundleOrderBuy.putString("buyMax", mBuyMax);
                    bundleOrderBuy.putString("sellMin", mSellMin);
                    toActivity(this, OrderBuyActivity.class, bundleOrderBuy, false);
                }
                break;
        }
    }

    /**
     * Each row pairs index i of the sell list with index i of the buy list. Row 0 shows the two
     * title entries, and rows past either list show the placeholder string.
     */
    class PriceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PriceAdapter(List data) {
            super(R.layout.item_recyclerview_price, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // Rows alternate colours: odd positions get the grey tint and even positions white.
            // For example, position 1 is grey and position 2 is white.
            if (holder.getPosition() % 2 == 1) {
                holder.setBackgroundColor(R.id.ll_price, Color.parseColor("#f6f6f6"));
            } else {
                holder.setBackgroundColor(R.id.ll_price, Color.parseColor("#ffffff"));
            }
            // The size checks let one side be shorter than the other. For example, with two sell
            // prices the sell list has size 3, so rows 3 and 4 show "-".
            if (sellPriceResponseList.size() > holder.getPosition()) {
                holder.setText(R.id.tv_sell, sellPriceResponseList.get(holder.getPosition()).getPrice());
            } else {
                holder.setText(R.id.tv_sell, item);
            }

            if (buyPriceResponseList.size() > holder.getPosition()) {
                holder.setText(R.id.tv_buy, buyPriceResponseList.get(holder.getPosition()).getPrice());
            } else {
                holder.setText(R.id.tv_buy, item);
            }

        }
    }

    /**
     * Asks for transactions of the current item with fixed string bounds "0" and "4". mItemID
     * comes from the last market response.
     */
    public Map<String, Object> getTransactionRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", mItemID);
        map.put("startIndex", "0");
        map.put("endIndex", "4");
        return map;
    }

}
