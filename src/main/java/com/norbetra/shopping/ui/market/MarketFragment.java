/*
 * A market screen for one goods item: a banner, a row of hot items, the item's details with a
 * chosen size, current sell and buy prices, and recent transactions. Loading runs as a chain
 * through presenter callbacks: loadMarket, then getMarketSuccess, which asks for sell prices;
 * getPriceSellSuccess asks for buy prices; getPriceBuySuccess asks for transactions;
 * getTransactionSuccess fills the transaction list. Each adapter is built over a list field that
 * is cleared and refilled in place, so notifyDataSetChanged shows the new rows. The selected
 * size's model id is kept in nowModelID, and every price request is built from it.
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
import com.norbetra.shopping.base.BaseFragment;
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
import com.norbetra.shopping.util.XAUtil;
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

/**
 * Acts as the MarketPriceView, so the presenter made in initView reports each load back through
 * the get...Success methods below.
 */
public class MarketFragment extends BaseFragment implements MarketPriceView {

    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_hot)
    NoScrollRecyclerView mRvHot;
    @BindView(R.id.tv_goods_presentation)
    TextView mTvGoodsPresentation;
    @BindView(R.id.tv_old_money)
    TextView mTvOldMoney;
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_colour)
    TextView mTvGoodsColour;
    @BindView(R.id.tv_goods_date)
    TextView mTvGoodsDate;
    @BindView(R.id.tv_goods_size)
    TextView mTvGoodsSize;
    @BindView(R.id.tv_goods_no)
    TextView mTvGoodsNo;
    @BindView(R.id.tv_goods_sale)
    TextView mTvGoodsSale;
    @BindView(R.id.tv_goods_money)
    TextView mTvGoodsMoney;
    @BindView(R.id.tv_goods_size_content)
    TextView mTvGoodsSizeContent;

    @BindView(R.id.rv_spot_price)
    NoScrollRecyclerView mRvSpotPrice;
    @BindView(R.id.tv_enquiry)
    TextView mTvEnquiry;
    @BindView(R.id.tv_offer)
    TextView mTvOffer;
    @BindView(R.id.rv_transaction_price)
    NoScrollRecyclerView mRvTransactionPrice;

    /**
     * Model id of the selected size. Empty or null means none is chosen yet, and the next
     * getMarketSuccess picks the first size.
     */
    private String nowModelID;

    /**
     * Shared by reference with mCategoryHotAdapter, so it must be changed in place and never
     * reassigned.
     */
    private List<MarketResponse.BubbleBean> mBubbleBeans;

    private CategoryHotAdapter mCategoryHotAdapter;

    private TransactionAdapter mTransactionAdapter;

    /**
     * Row source for mPriceAdapter, and also handed to mTransactionAdapter. getPriceBuySuccess
     * fills it with five placeholder entries, which sets the number of price rows.
     */
    private List<String> marketPriceResponse;
    private List<SellPriceResponse> sellPriceResponseList;
    private List<BuyPriceResponse> buyPriceResponseList;
    private PriceAdapter mPriceAdapter;
    /**
     * Scratch lists of parsed prices, rebuilt on each price callback to compute mBuyMax and
     * mSellMin.
     */
    private List<Float> buyList = new ArrayList<>();
    private List<Float> sellList = new ArrayList<>();

    /**
     * Highest buy price and lowest non-zero sell price, passed as extras to the order screens.
     * Either may be null.
     */
    private String mBuyMax;
    private String mSellMin;

    /**
     * Item id from the last market load. It is read at click time by the banner, goods and order
     * handlers and by getTransactionRequest.
     */
    private String mItemID;

    private List<TransactionResponse> mTransactionResponses;

    /**
     * Price of the selected size as a string. The value "0" means no price and is shown as ¥-.-.
     */
    private String mMinPrice;

    private List<String> bannersList;

    private MarketPresenter mPresenter;

    /**
     * Last selection returned by the size popup. It stays null until the user first picks a size
     * and is handed back to the next popup.
     */
    private GoodsPopBean mGoodsBean;

    private List<MarketResponse.SizesBean> mSizesBeans;

    /**
     * Distinct size labels joined into the size line. The field is replaced by the deduplicated
     * list on each market load.
     */
    private List<String> stringList;

    /**
     * First banner url, shown by the size popup.
     */
    private String mPathUrl;

    /**
     * Returns the presenter field, which is assigned only in initView.
     */
    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_market;
    }

    /**
     * Creates and attaches the presenter before anything that calls it, sets up every list with
     * its backing list, then starts the load chain.
     */
    @Override
    public void initView() {
        mPresenter = new MarketPricePresenterImpl(this);
        mPresenter.onAttach(getActivity());

        // Pull to refresh clears the selected size, so the reload falls back to the first size.
        // The spinner is stopped after a fixed 2000 ms, whatever the response.
        mSwipeRefresh.setOnRefreshListener(() -> {
            nowModelID = "";
            mPresenter.loadMarket();
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        mRvHot.setHasFixedSize(true);
        FullyLinearLayoutManager hotLayoutManager = new FullyLinearLayoutManager(getActivity());
        hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvHot.setLayoutManager(hotLayoutManager);

        mBubbleBeans = new ArrayList<>();
        mCategoryHotAdapter = new CategoryHotAdapter(mBubbleBeans);
        mCategoryHotAdapter.setNotDoAnimationCount(2);
        mRvHot.setAdapter(mCategoryHotAdapter);
        // Opens the item detail for the tapped hot item, using the item id at the same position in
        // mBubbleBeans.
        mCategoryHotAdapter.setOnItemClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("itemID", mBubbleBeans.get(position).getItemID());
            toActivity(getActivity(), MarketGoodsActivity.class, bundle, false);
        });

        bannersList = new ArrayList<>();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        // Banner pages auto-advance every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);

        stringList = new ArrayList<>();
        mSizesBeans = new ArrayList<>();

        mRvSpotPrice.setHasFixedSize(true);
        mRvSpotPrice.setLayoutManager(new LinearLayoutManager(getActivity()));
        marketPriceResponse = new ArrayList<>();
        mPriceAdapter = new PriceAdapter(marketPriceResponse);
        mPriceAdapter.setNotDoAnimationCount(2);
        mRvSpotPrice.setAdapter(mPriceAdapter);

        mRvTransactionPrice.setHasFixedSize(true);
        mRvTransactionPrice.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mTransactionResponses = new ArrayList<>();
        // The transaction adapter gets the same list object as the price adapter, so filling
        // marketPriceResponse also affects it.
        mTransactionAdapter = new TransactionAdapter(marketPriceResponse, mTransactionResponses);
        mTransactionAdapter.setNotDoAnimationCount(2);
        mRvTransactionPrice.setAdapter(mTransactionAdapter);

        // First link of the chain, market, then sell, then buy, then transactions.
        mPresenter.loadMarket();
    }

    /**
     * A null response leaves the screen unchanged and stops the chain. Otherwise every list is
     * rebuilt from the response, the texts are set, and the sell price load starts for the
     * selected model.
     */
    @Override
    public void getMarketSuccess(MarketResponse data) {
        if (data != null) {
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

            mBubbleBeans.addAll(data.getBubble());
            mCategoryHotAdapter.notifyDataSetChanged();

            //图片地址集合
            bannersList.addAll(data.getUrls());
            mBanner.setImages(bannersList);
            mBanner.start();

            // The listener reads mItemID when tapped, not when set, so it opens the item from the
            // latest load.
            mBanner.setOnBannerListener(position -> {
                Bundle bundle = new Bundle();
                bundle.putString("itemID", mItemID);
                toActivity(getActivity(), MarketGoodsActivity.class, bundle, false);
            });

            mSizesBeans.addAll(data.getSizes());

            for (int i = 0; i < mSizesBeans.size(); i++) {
                stringList.add(mSizesBeans.get(i).getSize());
            }

            // Duplicate sizes are removed before joining. For example, if the deduplicated list is
            // ["40","41"], the loop below builds "40/41".
            stringList=ListUtil.removeDuplicate(stringList);

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < stringList.size(); i++) {
                builder.append(stringList.get(i));
                if (i != stringList.size() - 1) {
                    builder.append("/");
                }
            }

            mTvGoodsPresentation.setText(data.getName());
            // getAvgPrice must parse as a number. Both "0" and "0.0" count as zero and show the
            // no-history text.
            if (Double.valueOf(data.getAvgPrice()) == 0) {
                mTvOldMoney.setText("历史无成交");
            } else {
                mTvOldMoney.setText("（历史成交均价 ¥" + data.getAvgPrice() + "）");
            }
            mTvGoodsName.setText("商品名称：" + data.getName());
            mTvGoodsSize.setText("尺码：" + builder);
            mTvGoodsColour.setText("颜色：" + data.getColor().getName());
            mTvGoodsNo.setText("货号：" + data.getCode());
            mTvGoodsDate.setText("发售日期：" + TimeUtil.getFormatYearDate(data.getReleaseDate()));
            mTvGoodsSale.setText("发售价格：" + StringUtil.getFormatFloatWithOne(data.getReleasePrice()));

            // Starts from the first size's price, or "0" when there are no sizes, then switches to
            // the price of the size whose model id matches nowModelID. If several match, the last
            // one wins.
            mMinPrice = mSizesBeans.size() > 0 ? mSizesBeans.get(0).getPrice() : "0";
            for (MarketResponse.SizesBean sizesBean : mSizesBeans) {
                if (!TextUtils.isEmpty(nowModelID) && TextUtils.equals(sizesBean.getModelID(), nowModelID)) {
                    mMinPrice = sizesBean.getPrice();
                }
            }
            // Only the exact string "0" counts as no price. A price of "0.0" would be formatted
            // and shown.
            if ("0".equals(mMinPrice)) {
                mTvGoodsMoney.setText("¥-.-");
            } else {
                mTvGoodsMoney.setText("¥" + StringUtil.getFormatFloatWithOne(mMinPrice));
            }
            // With no size chosen, the first size becomes the selection. Its banner url, label and
            // price are taken here, and get(0) on the urls needs at least one url whenever there
            // is a size.
            if (TextUtils.isEmpty(nowModelID)) {
                if (mSizesBeans.size() > 0) {
                    nowModelID = mSizesBeans.get(0).getModelID();

                    mPathUrl = data.getUrls().get(0);
                    mTvGoodsSizeContent.setText("“" + mSizesBeans.get(0).getSize() + "”");
                    mMinPrice = mSizesBeans.get(0).getPrice();
                }
            }
            // Continues the chain. If there are no sizes and nothing was chosen, nowModelID is
            // still empty or null when sent.
            mPresenter.loadSellPrices(getPriceRequest(nowModelID));
            mItemID = data.getItemID();
        }
    }

    /**
     * Puts the given value under the key modelID. Every caller passes nowModelID.
     */
    private Map<String, Object> getPriceRequest(String itemID) {
        Map<String, Object> map = new HashMap<>();
        map.put("modelID", itemID);
        return map;
    }

    /**
     * Hot item rows. Each row shows the bubble's name and loads its image url into the row's image
     * view with Glide.
     */
    class CategoryHotAdapter extends BaseQuickAdapter<MarketResponse.BubbleBean, BaseViewHolder> {

        CategoryHotAdapter(List<MarketResponse.BubbleBean> data) {
            super(R.layout.item_recyclerview_category_type2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarketResponse.BubbleBean item) {
            helper.setText(R.id.tv_category_name, item.getName());
            Glide.with(getActivity())
                    .load(item.getUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) helper.getView(R.id.iv_category));
        }
    }

    /**
     * Row 0 of the transaction list is always a header with the column titles. A null response
     * leaves only that header, so the table stays visible with no rows.
     */
    @Override
    public void getTransactionSuccess(List<TransactionResponse> data) {
        if (data != null) {
            if (mTransactionResponses.size() != 0) {
                mTransactionResponses.clear();
            }
            TransactionResponse transactionResponse = new TransactionResponse();
            transactionResponse.setSize("销售尺码");
            transactionResponse.setPrice("销售价格");
            transactionResponse.setTime("销售时间");
            mTransactionResponses.add(transactionResponse);
            mTransactionResponses.addAll(data);
        } else {
            if (mTransactionResponses.size() != 0) {
                mTransactionResponses.clear();
            }
            TransactionResponse transactionResponse = new TransactionResponse();
            transactionResponse.setSize("销售尺码");
            transactionResponse.setPrice("销售价格");
            transactionResponse.setTime("销售时间");
            mTransactionResponses.add(transactionResponse);
        }
        mTransactionAdapter.notifyDataSetChanged();
    }

    /**
     * A null response stops the chain before transactions are loaded. Otherwise the buy list is
     * rebuilt as a header at index 0 followed by the response, the row count is reset to five, and
     * the transaction load starts.
     */
    @Override
    public void getPriceBuySuccess(List<BuyPriceResponse> data) {
        if (data != null) {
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
            // Float.valueOf needs every price to be a numeric string, or it throws.
            for (int i = 0; i < data.size(); i++) {
                buyList.add(Float.valueOf(data.get(i).getPrice()));
            }
            mBuyMax = null;
            if (buyList.size() > 0) {
                float buyMax = Collections.max(buyList);
                // mBuyMax is set only when the new maximum is above 0. An empty or all-zero list
                // leaves it null.
                if (buyMax > 0) {
                    mBuyMax = String.valueOf(buyMax);
                }
            }
            // Index 0 holds the column title, so PriceAdapter row 0 shows the headers and response
            // item i appears in row i + 1.
            BuyPriceResponse priceResponse = new BuyPriceResponse();
            priceResponse.setPrice("当前市场求价");
            buyPriceResponseList.add(priceResponse);
            buyPriceResponseList.addAll(data);
            // Five placeholder rows: one header row plus up to four prices on each side. Missing
            // cells show "-".
            for (int i = 0; i < 5; i++) {
                marketPriceResponse.add("-");
            }
            // Shows the first price in the response, which is not always the maximum. For prices
            // ["95.5","120"] this shows 95.5, while mBuyMax is "120.0".
            if (buyPriceResponseList.size() > 1) {
                mTvEnquiry.setText("¥ " + StringUtil.getFormatFloatWithOne(String.valueOf(buyPriceResponseList.get(1).getPrice())));
            } else {
                mTvEnquiry.setText("¥-.-");
            }
            mPriceAdapter.notifyDataSetChanged();
            // Transactions come last because they do not depend on the price lists, and the chain
            // must run from sell to buy to transactions.
            mPresenter.loadTransactions(getTransactionRequest());
        }
    }

    /**
     * Rebuilds the sell list with a header at index 0, computes mSellMin, shows the first sell
     * price, then asks for buy prices. This runs before getPriceBuySuccess, so
     * sellPriceResponseList exists by the time PriceAdapter has rows.
     */
    @Override
    public void getPriceSellSuccess(List<SellPriceResponse> data) {
        if (data != null) {
            if (sellPriceResponseList == null) {
                sellPriceResponseList = new ArrayList<>();
            }
            if (sellPriceResponseList.size() > 0) {
                sellPriceResponseList.clear();
            }
            if (sellList.size() > 0) {
                sellList.clear();
            }
            for (int i = 0; i < data.size(); i++) {
                sellList.add(Float.valueOf(data.get(i).getPrice()));
            }

            mSellMin = null;
            // Zero marks no minimum found yet. For prices [0, 150, 130], 0 is skipped, 150 is
            // taken, then 130 replaces it, so mSellMin becomes "130.0".
            float sellMin = 0;
            for (float sellPrice : sellList) {
                if (sellPrice > 0 && (sellMin == 0 || sellPrice < sellMin)) {
                    sellMin = sellPrice;
                }
            }
            // mSellMin is the lowest price above 0, so zero prices never become the lowest sell
            // price. It stays null when there is no such price.
            if (sellMin > 0) {
                mSellMin = String.valueOf(sellMin);
            }
            SellPriceResponse priceResponse = new SellPriceResponse();
            priceResponse.setPrice("当前市场售价");
            sellPriceResponseList.add(priceResponse);
            sellPriceResponseList.addAll(data);
            // As on the buy side, the text shows the first price in the response, not the minimum.
            if (sellPriceResponseList.size() > 1) {
                mTvOffer.setText("¥ " + StringUtil.getFormatFloatWithOne(sellPriceResponseList.get(1).getPrice()));
            } else {
                mTvOffer.setText("¥-.-");
            }
            // Buy prices are loaded for the same model, so both columns match the selected size.
            mPresenter.loadBuyPrices(getPriceRequest(nowModelID));
        }
    }

    /**
     * Each row i pairs sell entry i with buy entry i. Row 0 is the header, and a side with fewer
     * entries shows the placeholder "-". Both response lists must be non-null before any row
     * binds, which the sell-then-buy order ensures.
     */
    class PriceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PriceAdapter(List<String> data) {
            super(R.layout.item_recyclerview_price, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // Odd rows get a grey background and even rows get white, giving striped rows.
            if (helper.getPosition() % 2 == 1) {
                helper.setBackgroundColor(R.id.ll_price, Color.parseColor("#f6f6f6"));
            } else {
                helper.setBackgroundColor(R.id.ll_price, Color.parseColor("#ffffff"));
            }

            if (sellPriceResponseList.size() > helper.getPosition()) {
                helper.setText(R.id.tv_sell, sellPriceResponseList.get(helper.getPosition()).getPrice());
            } else {
                helper.setText(R.id.tv_sell, item);
            }
            if (buyPriceResponseList.size() > helper.getPosition()) {
                helper.setText(R.id.tv_buy, buyPriceResponseList.get(helper.getPosition()).getPrice());
            } else {
                helper.setText(R.id.tv_buy, item);
            }
        }
    }

    /**
     * Search, size, goods, spot price and transaction price open without login. Offer and enquiry
     * fall to the default branch, which needs login first.
     */
    @OnClick({R.id.rl_search, R.id.rl_goods_size, R.id.ll_goods, R.id.tv_spot_price, R.id.tv_transaction_price, R.id.ll_offer, R.id.ll_enquiry})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_goods:
                bundle = new Bundle();
                bundle.putString("itemID", mItemID);
                toActivity(getActivity(), MarketGoodsActivity.class, bundle, false);
                break;
            case R.id.tv_spot_price:
                bundle = new Bundle();
                // The spot price screen gets the selected model id, while the goods and
                // transaction screens get the item id.
                bundle.putString("modelID", nowModelID);
                toActivity(getActivity(), SpotPriceActivity.class, bundle, false);
                break;
            case R.id.tv_transaction_price:
                bundle = new Bundle();
                bundle.putString("itemID", mItemID);
                toActivity(getActivity(), TransactionPriceActivity.class, bundle, false);
                break;
            case R.id.rl_search:
                toActivity(getActivity(), SearchNewsActivity.class, null, false);
                break;
            // Opens the size picker over the current sizes. A pick updates the label, nowModelID
            // and the shown price, then restarts the chain from sell prices. The picked price is
            // shown as given, not passed through the formatter.
            case R.id.rl_goods_size:
                //底部PopupWindow
                new SizePopupWindow(getActivity(), mPathUrl, mGoodsBean, mSizesBeans, new SizePopupWindow.SizeSelectListener() {
                    @Override
                    public void onPopWindowClickListener(GoodsPopBean goodsBean) {
                        mGoodsBean = goodsBean;
                        mTvGoodsSizeContent.setText("“" + mGoodsBean.getSize() + "”");
                        nowModelID = mGoodsBean.getModelID();
                        if ("0".equals(mGoodsBean.getPrice())) {
                            mTvGoodsMoney.setText("¥-.-");
                        } else {
                            mTvGoodsMoney.setText("¥" + mGoodsBean.getPrice());
                        }
                        mPresenter.loadSellPrices(getPriceRequest(nowModelID));
                    }
                }).showAtLocation(mTvGoodsSizeContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // needLogin(true) returning false ends the click here. Only after it passes are the
            // order screens opened.
            default:
                if (!needLogin(true)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_enquiry:
                        bundle = new Bundle();
                        bundle.putString("itemID", mItemID);
                        bundle.putString("modelID", nowModelID);
                        // buyMax and sellMin may be null when no valid price was found.
                        bundle.putString("buyMax", mBuyMax);
                        bundle.putString("sellMin", mSellMin);
                        toActivity(getActivity(), OrderSellActivity.class, bundle, false);
                        break;
                    case R.id.ll_offer:
                        bundle = new Bundle();
                        bundle.putString("itemID", mItemID);
                        bundle.putString("modelID", nowModelID);
                        bundle.putString("buyMax", mBuyMax);
                        bundle.putString("sellMin", mSellMin);
                        toActivity(getActivity(), OrderBuyActivity.class, bundle, false);
                        break;
                }
                break;
        }
    }

    /**
     * Asks for the item's transactions with start index "0" and end index "4". Keys and values are
     * sent as strings.
     */
    public Map<String, Object> getTransactionRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", mItemID);
        map.put("startIndex", "0");
        map.put("endIndex", "4");
        return map;
    }

    /**
     * When the fragment becomes visible and the stored flag clear_save3 is true, the market is
     * reloaded once and the flag is cleared. nowModelID is kept, so the chosen size stays selected
     * if it is still present.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && XAUtil.getBoolean("clear_save3", false)) {
            mPresenter.loadMarket();
            XAUtil.setData4INIT("clear_save3", false);
        }
    }

}
