/*
 * Shows one market item: an image banner, detail text, an ask and bid table, recent trades, up to
 * two store listings and related goods, and lets the user pick a size, follow the item, share it,
 * or open a buy or sell screen. initView wires the lists and sends three first requests. The
 * detail result starts a chain in which the sell-price result requests buy prices and the
 * buy-price result requests recent trades. mNowModelID, the model of the chosen size, is shared by
 * that chain, the follow requests and the order screens. It changes when the detail picks a
 * default size or the size popup returns a pick.
 */
package com.norbetra.shopping.ui.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.CorrelationGoodsResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.ShareResponse;
import com.norbetra.shopping.bean.response.StoreItemResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.bean.self.GoodsPopBean;
import com.norbetra.shopping.presenter.MarketGoodsPresenter;
import com.norbetra.shopping.presenter.impl.MarketPresenterImpl;
import com.norbetra.shopping.view.MarketDetailView;
import com.norbetra.shopping.ui.store.StoreDetailsActivity;
import com.norbetra.shopping.util.ImageFitLoader;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ListUtil;
import com.norbetra.shopping.util.StringUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.norbetra.shopping.widget.popup.SharePopup;
import com.norbetra.shopping.widget.popup.SizePopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketGoodsActivity extends BaseActivity implements MarketDetailView {
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_goods_presentation)
    TextView mTvGoodsPresentation;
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
    @BindView(R.id.tv_goods_sale)
    TextView mTvGoodsSale;
    @BindView(R.id.tv_goods_money)
    TextView mTvGoodsMoney;
    @BindView(R.id.rl_goods_size)
    RelativeLayout mRlGoodsSize;
    @BindView(R.id.tv_goods_size_title)
    TextView mTvGoodsSizeTitle;
    @BindView(R.id.tv_goods_size_content)
    TextView mTvGoodsSizeContent;
    @BindView(R.id.tv_spot_price)
    TextView mTvSpotPrice;
    @BindView(R.id.rv_spot_price)
    NoScrollRecyclerView mRvSpotPrice;
    @BindView(R.id.iv_all)
    ImageView mIvAll;
    @BindView(R.id.rv_store)
    NoScrollRecyclerView mRvStore;
    @BindView(R.id.rv_correlation)
    NoScrollRecyclerView mRvCorrelation;
    @BindView(R.id.tv_transaction_price)
    TextView mTvTransactionPrice;
    @BindView(R.id.rv_transaction_price)
    NoScrollRecyclerView mRvTransactionPrice;
    @BindView(R.id.cb_collect)
    CheckBox mCbCollect;
    @BindView(R.id.tv_enquiry)
    TextView mTvEnquiry;
    @BindView(R.id.tv_offer)
    TextView mTvOffer;

    /**
     * Item id from the "itemID" extra; it goes into every request map and into the screens opened
     * from here.
     */
    private String mItemID;
    /**
     * Model of the chosen size. It is null when the launching intent has no "modelID" extra, and
     * getMarketGoodsSuccess then picks one.
     */
    private String mNowModelID;
    /**
     * User id read through XAUtil with an empty-string default; it is sent with detail, store and
     * follow requests.
     */
    private String mUserID;
    /**
     * First banner url. It is set only when getMarketGoodsSuccess picks the default size, and is
     * handed to the size popup.
     */
    private String mPathUrl;
    /**
     * Price string of the chosen size as the server sent it; the exact string "0" is shown as ¥-.-
     * instead of a number.
     */
    private String mMinPrice;
    /**
     * Highest bid above zero, as String.valueOf of a float such as "350.0", or null. It is passed
     * to both order screens.
     */
    private String mBuyMax;
    /**
     * Lowest ask above zero in the same form, or null; it is also passed to both order screens.
     */
    private String mSellMin;
    /**
     * Bean handed to the size popup as the current pick. It is built by the default-size loop or
     * replaced by the popup callback.
     */
    private GoodsPopBean mGoodsBean;

    private List<String> bannersList;
    private List<MarketResponse.SizesBean> mSizesBeans;
    private List<String> stringList;
    private List<String> collectList;
    /**
     * Holds five "-" placeholders after each buy result. It is the data of PriceAdapter, so its
     * size fixes the number of table rows, and the same list is also given to TransactionAdapter.
     */
    private List<String> marketPriceResponse;
    /**
     * Header row "当前市场求价" at index 0, followed by the bids as returned; created on the first buy
     * result.
     */
    private List<BuyPriceResponse> buyPriceResponseList;
    /**
     * Header row "当前市场售价" at index 0, followed by the asks as returned.
     */
    private List<SellPriceResponse> sellPriceResponseList;
    private List<TransactionResponse> mTransactionResponses;
    private List<StoreItemResponse> mStoreItemResponseList;
    private List<CorrelationGoodsResponse> mCorrelationGoodsResponseList;
    /**
     * Parsed bid and ask floats, used only to derive mBuyMax and mSellMin.
     */
    private List<Float> buyList = new ArrayList<>();
    private List<Float> sellList = new ArrayList<>();
    private PriceAdapter mPriceAdapter;
    private TransactionAdapter mTransactionAdapter;
    private StoreItemAdapter mStoreItemAdapter;
    private CorrelationGoodsAdapter mCorrelationGoodsAdapter;
    private MarketGoodsPresenter mPresenter;


    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_market_goods;
    }

    @Override
    public void initView() {
        // The presenter is created and attached before any request is sent, and every list and
        // adapter below is built before the last three calls, so callbacks always find them
        // non-null.
        mPresenter = new MarketPresenterImpl(this);
        mPresenter.onAttach(this);
        hideToolbar();
        mItemID = getIntent().getStringExtra("itemID");
        mNowModelID = getIntent().getStringExtra("modelID");
        mUserID = XAUtil.getString("user_id", "");
        // A pull reloads the detail, which restarts the price chain, and the store listings. The
        // spinner is stopped after a fixed 2000 ms whether or not the responses have arrived.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mPresenter.getMarketDetail(getRequest());
            mPresenter.getStoreItems(getRequest());
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });
        bannersList = new ArrayList<>();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        // Tapping a banner page opens the thumbnail viewer over the whole url list, starting at
        // the tapped position.
        mBanner.setOnBannerListener(position -> ThumbViewUtil.toThumbView(MarketGoodsActivity.this, bannersList, position));
        stringList = new ArrayList<>();
        mSizesBeans = new ArrayList<>();
        mRvSpotPrice.setHasFixedSize(true);
        mRvSpotPrice.setLayoutManager(new LinearLayoutManager(this));
        marketPriceResponse = new ArrayList<>();
        // The adapter keeps a reference to marketPriceResponse, so filling that list later and
        // notifying the adapter changes the rows.
        mPriceAdapter = new PriceAdapter(marketPriceResponse);
        mPriceAdapter.setNotDoAnimationCount(2);
        mRvSpotPrice.setAdapter(mPriceAdapter);
        mRvStore.setHasFixedSize(true);
        mRvStore.setLayoutManager(new FullyLinearLayoutManager(this));
        mStoreItemResponseList = new ArrayList<>();
        mStoreItemAdapter = new StoreItemAdapter(mStoreItemResponseList);
        mStoreItemAdapter.setNotDoAnimationCount(2);
        mRvStore.setAdapter(mStoreItemAdapter);
        mRvCorrelation.setHasFixedSize(true);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCorrelation.setLayoutManager(manager);
        mCorrelationGoodsResponseList = new ArrayList<>();
        mCorrelationGoodsAdapter = new CorrelationGoodsAdapter(mCorrelationGoodsResponseList);
        mCorrelationGoodsAdapter.setNotDoAnimationCount(2);
        mRvCorrelation.setAdapter(mCorrelationGoodsAdapter);
        // A related item opens a new instance of this screen with only its itemID. That instance
        // starts with no model and picks a default size itself.
        mCorrelationGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("itemID", mCorrelationGoodsResponseList.get(position).getItemID());
            toActivity(MarketGoodsActivity.this, MarketGoodsActivity.class, bundle, false);
        });
        mRvTransactionPrice.setHasFixedSize(true);
        mRvTransactionPrice.setLayoutManager(new FullyLinearLayoutManager(this));
        mTransactionResponses = new ArrayList<>();
        mTransactionAdapter = new TransactionAdapter(marketPriceResponse, mTransactionResponses);
        mTransactionAdapter.setNotDoAnimationCount(2);
        mRvTransactionPrice.setAdapter(mTransactionAdapter);
        collectList = new ArrayList<>();
        mCbCollect.setOnClickListener(v -> {
            // When needLogin(true) returns false, the toggle the click just made is undone, so the
            // box keeps its old state and no request goes out.
            if (!needLogin(true)) {
                if (mCbCollect.isChecked()) {
                    mCbCollect.setChecked(false);
                } else {
                    mCbCollect.setChecked(true);
                }
                return;
            }
            // For a logged-in user, the box state after the click decides between follow and
            // unfollow for the current model. The result callbacks then set the box again.
            if (mCbCollect.isChecked()) {
                //添加收藏
                mPresenter.followMarket(getRequestCollect("1"));
            } else {
                //取消收藏
                mPresenter.unfollowMarket(getRequestCollect("1"));
            }
        });
        // First requests: the detail, which starts the price chain; ten related items (indexes "0"
        // to "10"); and the store listings.
        mPresenter.getMarketDetail(getRequest());
        mPresenter.getCorrelationGoods(getTransactionRequest("0", "10"));
        mPresenter.getStoreItems(getRequest());
    }

    /**
     * Map for the detail and store requests: item id and user id.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", mItemID);
        map.put("userID", mUserID);
        return map;
    }

    @Override
    public void getMarketGoodsSuccess(MarketResponse marketResponse) {
        // A null response is ignored, and the screen keeps its previous content.
        if (marketResponse != null) {
            // The lists are cleared first, so a refresh or a size pick replaces the data rather
            // than appending to it.
            if (bannersList.size() != 0) {
                bannersList.clear();
            }
            if (stringList.size() != 0) {
                stringList.clear();
            }
            if (mSizesBeans.size() != 0) {
                mSizesBeans.clear();
            }
            if (collectList.size() != 0) {
                collectList.clear();
            }
            bannersList.addAll(marketResponse.getUrls());
            mBanner.setImages(bannersList);
            mBanner.start();
            mSizesBeans.addAll(marketResponse.getSizes());
            // Sizes are collected in order, passed through ListUtil.removeDuplicate, then joined
            // with "/" and no trailing slash; for example, ["40","41"] becomes "40/41".
            for (int i = 0; i < mSizesBeans.size(); i++) {
                stringList.add(mSizesBeans.get(i).getSize());
            }
            stringList = ListUtil.removeDuplicate(stringList);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < stringList.size(); i++) {
                stringBuilder.append(stringList.get(i));
                if (i != stringList.size() - 1) {
                    stringBuilder.append("/");
                }
            }
            // Any exception here ends the whole block, leaving whatever model, price and text were
            // set before it. This includes a price that is not a number in Float.valueOf,
            // a null modelID, or empty urls.
            try {
                // A single pass collects every followed model and, when a model is already chosen,
                // shows that model's size and price.
                for (MarketResponse.SizesBean data : mSizesBeans) {
                    if (data.isBuyerCollect()) {
                        collectList.add(data.getModelID());
                    }
                    if (data.getModelID().equals(mNowModelID)) {
                        mTvGoodsSizeContent.setText("“" + data.getSize() + "”");
                        mMinPrice = data.getPrice();
                    }
                }
                // With no model chosen, the first size is used at first, then replaced by the
                // first size whose price parses above zero. For example, prices "0","0","899"
                // select the third size with mMinPrice "899". If no price is above zero, the first
                // size stays and mGoodsBean is not built here.
                if (TextUtils.isEmpty(mNowModelID)) {
                    if (mSizesBeans.size() > 0) {
                        mNowModelID = mSizesBeans.get(0).getModelID();
                        mPathUrl = marketResponse.getUrls().get(0);
                        mTvGoodsSizeContent.setText("“" + mSizesBeans.get(0).getSize() + "”");
                        mMinPrice = mSizesBeans.get(0).getPrice();
                        //默认选中第一个有价格的尺码
                        for (MarketResponse.SizesBean sizesBean : mSizesBeans) {
                            if (Float.valueOf(sizesBean.getPrice()) > 0) {
                                mNowModelID = sizesBean.getModelID();
                                mTvGoodsSizeContent.setText("“" + sizesBean.getSize() + "”");
                                mMinPrice = sizesBean.getPrice();
                                mGoodsBean = new GoodsPopBean();
                                mGoodsBean.setModelID(mNowModelID);
                                mGoodsBean.setSize(sizesBean.getSize());
                                mGoodsBean.setPrice(mMinPrice);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The box reflects whether the current model, not the whole item, is followed.
            if (collectList.contains(mNowModelID)) {
                mCbCollect.setChecked(true);
            } else {
                mCbCollect.setChecked(false);
            }
            mTvGoodsPresentation.setText(marketResponse.getName());
            // The average price is parsed as a double; zero shows the no-history text instead of a
            // price.
            if (Double.valueOf(marketResponse.getAvgPrice()) == 0.00) {
                mTvOldMoney.setText("（历史无成交）");
            } else {
                mTvOldMoney.setText("（历史成交均价 ¥" + marketResponse.getAvgPrice() + "）");
            }
            mTvGoodsName.setText("商品名称：" + marketResponse.getName());
            mTvGoodsSize.setText("尺码：" + stringBuilder);
            mTvGoodsColour.setText("颜色：" + marketResponse.getColor().getName());
            mTvGoodsNo.setText("货号：" + marketResponse.getCode());
            mTvGoodsDate.setText("发售日期：" + TimeUtil.getFormatYearDate(marketResponse.getReleaseDate()));
            mTvGoodsSale.setText("发售价格：" + StringUtil.getFormatFloatWithOne(marketResponse.getReleasePrice()));
            // This is an exact string comparison with "0", so a value such as "0.0" goes to the
            // formatted branch.
            if ("0".equals(mMinPrice)) {
                mTvGoodsMoney.setText("¥-.-");
            } else {
                mTvGoodsMoney.setText("¥" + StringUtil.getFormatFloatWithOne(mMinPrice));
            }
            // Starts the sell, buy and trade chain for the model chosen above.
            mPresenter.getSellPrices(getPriceRequest(mNowModelID));
        }
    }

    @Override
    public void getStoreItemSuccess(List<StoreItemResponse> response) {
        if (response != null) {
            if (mStoreItemResponseList.size() != 0) {
                mStoreItemResponseList.clear();
            }
            // The list is capped at two rows. For example, five results show the first two and
            // reveal iv_all, which opens StoreRelatedActivity; two or fewer show them all and hide
            // the icon.
            if (response.size() > 2) {
                mIvAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < 2; i++) {
                    mStoreItemResponseList.add(response.get(i));
                }
            } else {
                mIvAll.setVisibility(View.GONE);
                mStoreItemResponseList.addAll(response);
            }
            mStoreItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The map carries only the model id, which is null if no model has been chosen.
     */
    private Map<String, Object> getPriceRequest(String modelID) {
        Map<String, Object> map = new HashMap<>();
        map.put("modelID", modelID);
        return map;
    }

    @Override
    public void getTransactionSuccess(List<TransactionResponse> response) {
        if (response != null) {
            if (mTransactionResponses.size() != 0) {
                mTransactionResponses.clear();
            }
            // A header row is always row 0. A null response leaves the header as the only row.
            TransactionResponse transactionResponse = new TransactionResponse();
            transactionResponse.setSize("销售尺码");
            transactionResponse.setPrice("销售价格");
            transactionResponse.setTime("销售时间");
            mTransactionResponses.add(transactionResponse);
            mTransactionResponses.addAll(response);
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

    @Override
    public void getPriceBuySuccess(List<BuyPriceResponse> buyPriceResponses) {
        if (buyPriceResponses != null) {
            if (buyPriceResponseList == null) {
                buyPriceResponseList = new ArrayList<>();
            }
            // The shared placeholder list is emptied here and refilled below, which reshapes both
            // tables that use it.
            if (marketPriceResponse.size() > 0) {
                marketPriceResponse.clear();
            }
            if (buyPriceResponseList.size() > 0) {
                buyPriceResponseList.clear();
            }
            if (buyList.size() > 0) {
                buyList.clear();
            }
            // Each price is parsed with Float.valueOf. A value that is not a number throws out of
            // this callback before the table, the enquiry text and the trade request are reached.
            for (int i = 0; i < buyPriceResponses.size(); i++) {
                buyList.add(Float.valueOf(buyPriceResponses.get(i).getPrice()));
            }
            // mBuyMax is set only when the highest price is above zero. An empty list or all-zero
            // prices leave it null.
            mBuyMax = null;
            if (buyList.size() > 0) {
                float max = Collections.max(buyList);
                if (max > 0) {
                    mBuyMax = String.valueOf(max);
                }
            }
            // The header goes in at index 0, so the returned bids start at index 1.
            BuyPriceResponse buyPriceResponse = new BuyPriceResponse();
            buyPriceResponse.setPrice("当前市场求价");
            buyPriceResponseList.add(buyPriceResponse);
            buyPriceResponseList.addAll(buyPriceResponses);
            // There are always five placeholders, so the table shows five rows: the header plus
            // the first four bids and asks. For example, six bids leave the fifth and sixth
            // unshown, and two asks leave rows 3 and 4 showing "-" in the ask column.
            for (int i = 0; i < 5; i++) {
                marketPriceResponse.add("-");
            }
            // Index 1 is the first bid as returned, not necessarily mBuyMax. For bids "300","350",
            // the text shows 300 formatted while mBuyMax is "350.0".
            if (buyPriceResponseList.size() > 1) {
                mTvEnquiry.setText("¥ " + StringUtil.getFormatFloatWithOne(String.valueOf(buyPriceResponseList.get(1).getPrice())));
            } else {
                mTvEnquiry.setText("无询价信息");
            }
            mPriceAdapter.notifyDataSetChanged();
            // Last link of the chain: trades from index "0" to "4".
            mPresenter.getTransactions(getTransactionRequest("0", "4"));
        }

    }

    @Override
    public void getPriceSellSuccess(List<SellPriceResponse> sellPriceResponses) {
        // A null list ends the chain here, so no buy or trade request is sent.
        if (sellPriceResponses != null) {
            // This must exist before getBuyPrices fills marketPriceResponse, since PriceAdapter
            // reads both lists.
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
            // mSellMin is the lowest price above zero, else null.
            mSellMin = null;
            // A value of 0 means no positive ask has been seen yet. For asks "0","520","480", 0 is
            // skipped, 520 is taken, then 480 replaces it, giving "480.0".
            float min = 0;
            for (float sellPrice : sellList) {
                if (sellPrice > 0 && (min == 0 || sellPrice < min)) {
                    min = sellPrice;
                }
            }
            if (min > 0) {
                mSellMin = String.valueOf(min);
            }
            SellPriceResponse sellPriceResponse = new SellPriceResponse();
            sellPriceResponse.setPrice("当前市场售价");
            sellPriceResponseList.add(sellPriceResponse);
            sellPriceResponseList.addAll(sellPriceResponses);
            // The offer text shows the first ask as returned, from index 1 after the header.
            if (sellPriceResponseList.size() > 1) {
                mTvOffer.setText("¥ " + StringUtil.getFormatFloatWithOne(sellPriceResponseList.get(1).getPrice()));
            } else {
                mTvOffer.setText("无报价信息");
            }
            // Buy prices are requested only after the ask list has been rebuilt, which gives the
            // chain its fixed order.
            mPresenter.getBuyPrices(getPriceRequest(mNowModelID));
        }
    }

    @Override
    public void getRelatedSuccess(List<CorrelationGoodsResponse> response) {
        if (response != null) {
            // The related list is replaced, not appended to, on each result.
            if (mCorrelationGoodsResponseList.size() != 0) {
                mCorrelationGoodsResponseList.clear();
            }
            mCorrelationGoodsResponseList.addAll(response);
            mCorrelationGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAddCollectSuccess() {
        // setResult(102) gives the screen that opened this one the same code this screen uses, in
        // onActivityResult, to reload.
        mCbCollect.setChecked(true);
        ToastUtil.showMyToast("收藏成功", this);
        setResult(102);
    }

    @Override
    public void getAddCollectError() {
        // On failure the box goes back to its state before the click.
        mCbCollect.setChecked(false);
        ToastUtil.showMyToast("收藏失败", this);
    }

    @Override
    public void getDeleteCollectSuccess() {
        mCbCollect.setChecked(false);
        ToastUtil.showMyToast("取消收藏", this);
        setResult(102);
    }

    @Override
    public void getDeleteCollectError() {
        // On failure the box goes back to checked, matching the follow state before the click.
        mCbCollect.setChecked(true);
        ToastUtil.showMyToast("取消失败", this);
    }

    public void getShareSuccess(ShareResponse response) {

    }

    /**
     * Builds the same fields that the share click puts into a ShareRequest, in map form.
     */
    public Map<String, Object> getShareRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "0");
        map.put("referenceID", mItemID);
        map.put("shareID", "");
        map.put("referenceType", "1");
        return map;
    }

    /**
     * Only ll_enquiry and ll_offer reach the default branch, and only they require a login.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.rl_goods_size,
            R.id.iv_all, R.id.tv_spot_price, R.id.tv_transaction_price, R.id.ll_enquiry, R.id.ll_offer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_all:
                Bundle bundle = new Bundle();
                bundle.putString("itemID", mItemID);
                toActivity(MarketGoodsActivity.this, StoreRelatedActivity.class, bundle, false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                final ShareRequest request = new ShareRequest();
                request.setType("0");
                request.setShareID("");
                request.setReferenceID(mItemID);
                request.setReferenceType("1");
                // The share popup is anchored at the bottom centre over the banner; its click
                // listener does nothing.
                SharePopup sharePopup = new SharePopup(this, request, "",
                        new SharePopup.OnSharePopClickListener() {
                            @Override
                            public void onPopWindowClickListener() {

                            }
                        });
                sharePopup.showAtLocation(mBanner, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_goods_size:
                try {
                    // The popup gets the current bean and all sizes. mPathUrl and mGoodsBean can
                    // still be null when the screen was opened with a modelID. Any exception while
                    // building or showing it is printed, and the click has no other effect.
                    new SizePopupWindow(this, mPathUrl, mGoodsBean, mSizesBeans, bean -> {
                        mGoodsBean = bean;
                        mTvGoodsSizeContent.setText("“" + bean.getSize() + "”");
                        mNowModelID = bean.getModelID();
                        if ("0".equals(bean.getPrice())) {
                            mTvGoodsMoney.setText("¥-.-");
                        } else {
                            // The picked price is shown as returned, not passed through StringUtil
                            // as the detail path does.
                            mTvGoodsMoney.setText("¥" + bean.getPrice());
                        }
                        // Both calls run the sell, buy and trade chain. The goods reload sends
                        // getSellPrices again from its callback, so the chain runs twice for one
                        // pick.
                        mPresenter.getSellPrices(getPriceRequest(mNowModelID));
                        mPresenter.getMarketDetail(getRequest());
                    })
                            .showAtLocation(mTvGoodsSizeContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_spot_price:
                Bundle bundle1 = new Bundle();
                // The spot price screen gets only the model, and the transaction screen below gets
                // only the item.
                bundle1.putString("modelID", mNowModelID);
                toActivity(MarketGoodsActivity.this, SpotPriceActivity.class, bundle1, false);
                break;
            case R.id.tv_transaction_price:
                Bundle bundle2 = new Bundle();
                bundle2.putString("itemID", mItemID);
                toActivity(MarketGoodsActivity.this, TransactionPriceActivity.class, bundle2, false);
                break;
            default:
                // Without a login, the click returns here and no order screen opens.
                if (!needLogin(true)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_enquiry:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("itemID", mItemID);
                        bundle3.putString("modelID", mNowModelID);
                        // mBuyMax and mSellMin may be null when no positive bid or ask exists.
                        bundle3.putString("buyMax", mBuyMax);
                        bundle3.putString("sellMin", mSellMin);
                        Intent intent = new Intent(MarketGoodsActivity.this, OrderSellActivity.class);
                        intent.putExtras(bundle3);
                        // Request code 101 pairs with onActivityResult, where a 102 result reloads
                        // the detail.
                        startActivityForResult(intent, 101);
                        break;
                    case R.id.ll_offer:
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("itemID", mItemID);
                        bundle4.putString("modelID", mNowModelID);
                        bundle4.putString("buyMax", mBuyMax);
                        bundle4.putString("sellMin", mSellMin);
                        Intent intent1 = new Intent(MarketGoodsActivity.this, OrderBuyActivity.class);
                        intent1.putExtras(bundle4);
                        startActivityForResult(intent1, 101);
                        break;
                }
                break;
        }
    }

    /**
     * Start and end indexes go in as strings; this map is used with "0","10" for related goods and
     * "0","4" for trades.
     */
    public Map<String, Object> getTransactionRequest(String stareIndex, String endIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", mItemID);
        map.put("startIndex", stareIndex);
        map.put("endIndex", endIndex);
        return map;
    }

    /**
     * Called with "1" for both follow and unfollow. The current model id is included, so following
     * applies to the chosen size.
     */
    public Map<String, Object> getRequestCollect(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", mItemID);
        map.put("modelID", mNowModelID);
        map.put("type", type);
        map.put("userID", mUserID);
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with result 102 reloads the detail, which also refreshes the follow box
        // and reruns the price chain; any other result is ignored.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.getMarketDetail(getRequest());
        }
    }

    /**
     * Builds one row per placeholder. Row n shows ask n and bid n from the two parallel lists side
     * by side, and falls back to the placeholder "-" where a list is shorter.
     */
    class PriceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PriceAdapter(List<String> data) {
            super(R.layout.item_recyclerview_price, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Odd positions get grey and even positions white, so rows 1 and 3 are grey.
            if (helper.getPosition() % 2 == 1) {
                helper.setBackgroundColor(R.id.ll_price, Color.parseColor("#f6f6f6"));
            } else {
                helper.setBackgroundColor(R.id.ll_price, Color.parseColor("#ffffff"));
            }
            if (sellPriceResponseList.size() > helper.getPosition()) {
                // The header text is shown as is, while prices are formatted with
                // StringUtil.getFormatFloatWithOne.
                if (!"当前市场售价".equals(sellPriceResponseList.get(helper.getPosition()).getPrice())) {
                    helper.setText(R.id.tv_sell, StringUtil.getFormatFloatWithOne(sellPriceResponseList.get(helper.getPosition()).getPrice()));
                } else {
                    helper.setText(R.id.tv_sell, sellPriceResponseList.get(helper.getPosition()).getPrice());
                }
            } else {
                helper.setText(R.id.tv_sell, item);
            }
            if (buyPriceResponseList.size() > helper.getPosition()) {
                if (!"当前市场求价".equals(buyPriceResponseList.get(helper.getPosition()).getPrice())) {
                    helper.setText(R.id.tv_buy, StringUtil.getFormatFloatWithOne(buyPriceResponseList.get(helper.getPosition()).getPrice()));
                } else {
                    helper.setText(R.id.tv_buy, buyPriceResponseList.get(helper.getPosition()).getPrice());
                }
            } else {
                helper.setText(R.id.tv_buy, item);
            }
        }
    }

    class CorrelationGoodsAdapter extends BaseQuickAdapter<CorrelationGoodsResponse, BaseViewHolder> {

        CorrelationGoodsAdapter(List<CorrelationGoodsResponse> data) {
            super(R.layout.item_recyclerview_category_type2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CorrelationGoodsResponse item) {
            // Each related item shows its name and an image loaded through Glide with ImageUtil
            // options.
            helper.setText(R.id.tv_category_name, item.getName());
            Glide.with(MarketGoodsActivity.this)
                    .load(item.getUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) helper.getView(R.id.iv_category));
        }
    }

    class StoreItemAdapter extends BaseQuickAdapter<StoreItemResponse, BaseViewHolder> {

        StoreItemAdapter(List<StoreItemResponse> data) {
            super(R.layout.item_recyclerview_store_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StoreItemResponse item) {
            helper.setText(R.id.tv_category_name, item.getName());
            helper.setText(R.id.tv_money, item.getPrice());
            helper.setText(R.id.tv_store, item.getStoreName());
            Glide.with(MarketGoodsActivity.this)
                    .load(item.getUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) helper.getView(R.id.iv_category));
            // The go-store button opens the store detail screen with this listing's storeID.
            helper.setOnClickListener(R.id.tv_go_store, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeID", item.getStoreID());
                    toActivity(MarketGoodsActivity.this, StoreDetailsActivity.class, bundle, false);
                }
            });
            // The divider is hidden on the last row; with two rows, position 1 plus 1 equals size
            // 2.
            if (helper.getAdapterPosition() + 1 == mStoreItemResponseList.size()) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }
        }
    }
}
