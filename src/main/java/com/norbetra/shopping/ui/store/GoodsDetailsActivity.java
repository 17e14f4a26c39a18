/*
 * Shows one store item: a header with a banner, specs, release info, the first buyer comment and
 * store info, followed by a list of large product pictures, plus collect, cart, buy and share
 * actions. initView creates the presenter and sends the details and comment requests built by
 * getRequest. When needLogin(false) holds it also asks for the cart count, and the presenter
 * answers through the GoodsDetailsView callbacks below. getGoodsDetailsSuccess refills the lists
 * shared with the adapters and works out the selected model (mNowModelID) with its price, stock
 * and mGoodsBean, which later feed the collect, add-to-cart and buy requests. A spec choice in the
 * popup changes mNowModelID and reloads the details, so these fields are recomputed from server
 * data.
 */
package com.norbetra.shopping.ui.store;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.CommentImageAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.base.BaseWebActivity;
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.GoodsDetailsResponse;
import com.norbetra.shopping.bean.response.ShareResponse;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.self.GoodsPopBean;
import com.norbetra.shopping.presenter.SubmitPresenter;
import com.norbetra.shopping.presenter.impl.GoodsPresenterImpl;
import com.norbetra.shopping.view.GoodsDetailsView;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.ImageFitLoader;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ListUtil;
import com.norbetra.shopping.util.StringUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.CircleImageView;
import com.norbetra.shopping.widget.LittleStarBar;
import com.norbetra.shopping.widget.NoScrollGridView;
import com.norbetra.shopping.widget.popup.GoodsTypePopup;
import com.norbetra.shopping.widget.popup.SharePopup;
import com.norbetra.shopping.widget.drop.WaterDrop;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 商品详情
public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailsView {

    @BindView(R.id.recycler_view)
    RecyclerView        mRecyclerView;
    @BindView(R.id.cb_collect)
    CheckBox            mCbCollect;
    /**
     * Enabled and given its normal or gray background by getGoodsDetailsSuccess, depending on
     * whether mQty is exactly the string "0"; the buy view below is treated the same way.
     */
    @BindView(R.id.tv_add_car)
    TextView            mTvAddCar;
    @BindView(R.id.wd_unread_count)
    WaterDrop           mWdUnreadCount;
    @BindView(R.id.tv_buy)
    TextView            mTvBuy;

    /**
     * Holds the modelIDs whose SizesBean was flagged as collected in the latest details load; it
     * is cleared and refilled on each load and then checked against mNowModelID to set mCbCollect.
     */
    private List<String>               collectList;
    private List<String>               bannersList;  // 轮播图片链接
    /**
     * Holds the image URLs of the first comment. The list is shared by reference with
     * mCategoryCommentAdapter and is passed to the thumbnail viewer when a grid cell is tapped.
     */
    private List<String>               mStringList;
    /**
     * Read from the "storeItemID" intent extra and sent in the details, comment, collect and share
     * requests.
     */
    private String                     mStoreItemID;
    /**
     * Latest details response. It stays null until the first load, so handlers that read store
     * data from it return early while it is null.
     */
    private GoodsDetailsResponse       mResponse;
    /**
     * Currently selected model. It starts from the "modelID" extra, which may be null or empty,
     * and is replaced by a popup choice. When it is empty at load time, getGoodsDetailsSuccess
     * picks one.
     */
    private String                     mNowModelID;
    /**
     * Backing list of mProductAdapter; it is cleared and refilled in place, so the adapter keeps
     * working on the same list object.
     */
    private List<GoodsDetailsResponse.PictureBean> mPictureBeanList;  // 商品图片列表
    /**
     * Rebuilt on each load with the URLs of mPictureBeanList in the same order, for the full-size
     * viewer opened on an item click.
     */
    private List<String>               mPictureList;  // 商品图片链接
    // 视图 ↓
    private Banner                     mBanner;
    private TextView                   mTvGoodsPresentation;  // 商品标题
    private TextView                   mTvGoodsMoney;  // 金额
    private TextView                   mTvGoodsName;
    private TextView                   mTvGoodsSize;
    private TextView                   mTvGoodsColour;
    private TextView                   mTvGoodsNo;
    private TextView                   mTvGoodsDate;
    private TextView                   mTvGoodsSale;
    private TextView                   mTvGoodsSizeContent;
    private TextView                   mTvGoodsComment;  // 商品评价个数
    private CircleImageView            mIvUserIcon;
    private TextView                   mTvUserName;
    private LinearLayout               mLlComment;
    private TextView                   mTvCommentName;
    private LittleStarBar              mStarBar;
    private TextView                   mTvCommentDate;
    private TextView                   mTvCommentContent;  // 评价内容
    private TextView                   mTvCommentColour;
    private TextView                   mTvCommentSize;
    private ImageView                  mIvStoreIcon;
    private TextView                   mTvStoreName;
    private TextView                   mTvStoreSynopsis;
    private ProductAdapter             mProductAdapter;
    private CommentImageAdapter                mCategoryCommentAdapter;
    // 商品数据 ↓
    private String mMinPrice;  // 价格
    private String mSize;  // 商品尺码
    private String mColorName;  // 颜色
    /**
     * Stock kept as a string; exactly "0" disables add-to-cart and buy and blocks the buy action.
     */
    private String mQty;  // 商品库存数量
    private String mPathUrl;  // 商品图片链接
    /**
     * Filled from response.getSizes() on each load. Each entry carries a modelID with its size,
     * colour, price, image, stock and collect flag, and the same list is handed to GoodsTypePopup.
     */
    private List<GoodsDetailsResponse.SizesBean> mSizesBeans;  // 商品尺码颜色
    private GoodsTypePopup             mPop;
    /**
     * Current selection, including the chosen quantity num. It stays null until a load or a popup
     * choice fills it; while null, cart and buy use quantity 1.
     */
    private GoodsPopBean               mGoodsBean;
    private String mStoreName;  // 店铺名字
    /**
     * Taken from the store of each details response, passed to the comment list screen and parsed
     * with Integer.valueOf by the buy action.
     */
    private String mStoreID;

    /**
     * Created in initView; createPresenter returns whatever this field holds at the moment it is
     * called.
     */
    private SubmitPresenter mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initView() {
        // The presenter must be created and attached before the submit and init calls below use
        // it.
        mPresenter = new GoodsPresenterImpl(this);
        mPresenter.onAttach(this);
        // The contains check keeps this activity from being registered with CacheActivity twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);  // 添加Activity
        }
        hideToolbar();  // 隐藏Toolbar
        mStoreItemID = getIntent().getStringExtra("storeItemID");
        mNowModelID = getIntent().getStringExtra("modelID");
        // Both submit overloads get a map from getRequest; the variant with true is the one
        // repeated after a spec choice to reload the details.
        mPresenter.submit(getRequest(), true);  // 商品详情
        mPresenter.submit(getRequest());  // 商品评价
        if (needLogin(false)) {
            mPresenter.init();  // 购物车数量
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPictureBeanList = new ArrayList<>();
        // The adapter wraps mPictureBeanList itself, so a later clear/addAll on that list plus
        // notifyDataSetChanged updates the pictures. It must exist before addHeadView, which adds
        // the header to it.
        mProductAdapter = new ProductAdapter(mPictureBeanList);
        mProductAdapter.openLoadAnimation(1);
        mProductAdapter.setNotDoAnimationCount(2);
        addHeadView();
        mRecyclerView.setAdapter(mProductAdapter);
        collectList = new ArrayList<>();  // 已收藏模型ID

        // Opens the full-size viewer over mPictureList at the clicked position.
        mProductAdapter.setOnItemClickListener((adapter, view, position) ->
                ThumbViewUtil.toThumbView(GoodsDetailsActivity.this, mPictureList, position));

        // 收藏
        mCbCollect.setOnClickListener(v -> {
            if (needLogin(true)) {
                // isChecked already shows the new state after the click. A box that has just
                // become checked calls verify, and one that has just become unchecked calls
                // approve, each with getRequestCollect("1").
                if (mCbCollect.isChecked()) {
                    mPresenter.verify(getRequestCollect("1"));
                } else {
                    mPresenter.approve(getRequestCollect("1"));
                }
            } else {  // 未登录时还原勾选状态
                // Inverting the box undoes the toggle the click just made, so without login the
                // collect state stays as it was.
                if (mCbCollect.isChecked()) {
                    mCbCollect.setChecked(false);
                } else {
                    mCbCollect.setChecked(true);
                }
            }
        });
    }

    /**
     * Inflates the header, wires its views and listeners and attaches it to mProductAdapter. It
     * also creates bannersList and mSizesBeans, which getGoodsDetailsSuccess clears and fills, so
     * it must run before a details response is handled.
     */
    private void addHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.header_goods_details, mRecyclerView, false);
        bannersList = new ArrayList<>();
        mSizesBeans = new ArrayList<>();
        mBanner = headView.findViewById(R.id.banner);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        // The banner advances every 3000 ms; autoplay is also started and stopped in onStart and
        // onStop.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        // Tapping a banner page opens the viewer over bannersList at that page.
        mBanner.setOnBannerListener(position -> ThumbViewUtil.toThumbView(this, bannersList, position));
        mTvGoodsPresentation = headView.findViewById(R.id.tv_goods_presentation);
        mTvGoodsMoney = headView.findViewById(R.id.tv_goods_money);
        mTvGoodsName = headView.findViewById(R.id.tv_goods_name);
        mTvGoodsSize = headView.findViewById(R.id.tv_goods_size);
        mTvGoodsColour = headView.findViewById(R.id.tv_goods_colour);
        mTvGoodsNo = headView.findViewById(R.id.tv_goods_no);
        mTvGoodsDate = headView.findViewById(R.id.tv_goods_date);
        mTvGoodsSale = headView.findViewById(R.id.tv_goods_sale);
        // Kept as locals because only their click listeners are needed; the header views stored in
        // fields are the ones the load callbacks refresh.
        RelativeLayout mRlSize = headView.findViewById(R.id.rl_goods_size);
        mTvGoodsSizeContent = headView.findViewById(R.id.tv_goods_size_content);
        mTvGoodsComment = headView.findViewById(R.id.tv_goods_comment);
        TextView mTvCommentMore = headView.findViewById(R.id.tv_comment_more);
        mIvUserIcon = headView.findViewById(R.id.iv_user_icon);
        mTvUserName = headView.findViewById(R.id.tv_user_name);
        mLlComment = headView.findViewById(R.id.ll_comment);
        mTvCommentName = headView.findViewById(R.id.tv_comment_name);
        mStarBar = headView.findViewById(R.id.rating_bar);
        mTvCommentDate = headView.findViewById(R.id.tv_comment_date);
        mTvCommentContent = headView.findViewById(R.id.tv_comment_content);
        mTvCommentColour = headView.findViewById(R.id.tv_comment_colour);
        mTvCommentSize = headView.findViewById(R.id.tv_comment_size);
        mIvStoreIcon = headView.findViewById(R.id.iv_store_icon);
        mTvStoreName = headView.findViewById(R.id.tv_store_name);
        TextView mTvStoreIntro = headView.findViewById(R.id.tv_store_intro);
        mTvStoreSynopsis = headView.findViewById(R.id.tv_store_synopsis);
        NoScrollGridView gridView = headView.findViewById(R.id.grid_view);
        mProductAdapter.addHeaderView(headView);

        mStringList = new ArrayList<>();  // 图片
        // The adapter shares mStringList, so comment images appended to that list appear after
        // notifyDataSetChanged.
        mCategoryCommentAdapter = new CommentImageAdapter(this, mStringList, R.layout.item_gridview_comment);
        gridView.setAdapter(mCategoryCommentAdapter);
        gridView.setOnItemClickListener((parent, itemView, position, id) ->
                ThumbViewUtil.toThumbView(GoodsDetailsActivity.this, mStringList, position));


        // 打开规格弹窗
        mRlSize.setOnClickListener(v -> {
            // The popup gets the current model, selection, price and size list. Its callback
            // stores the chosen spec, including the quantity in goodsPopBeans, and then reloads
            // the details. For example, choosing model X with num 3 sets mGoodsBean to that choice
            // and mNowModelID to X; the reload finds X in the sizes and rebuilds mGoodsBean
            // keeping num 3. The callback does not set mMinPrice, so the shown price changes only
            // through that reload.
            mPop = new GoodsTypePopup(this, mNowModelID, mGoodsBean, mMinPrice, mSizesBeans, goodsPopBeans -> {
                mGoodsBean = goodsPopBeans;
                mQty = goodsPopBeans.getQty();  // 商品库存量
                mTvGoodsSizeContent.setText("已选“" + goodsPopBeans.getSize() + "”  “" + goodsPopBeans.getColorName() + "”");
                mNowModelID = goodsPopBeans.getModelID();
                mPathUrl = goodsPopBeans.getPathUrl();
                mColorName = goodsPopBeans.getColorName();
                mSize = goodsPopBeans.getSize();
                mPresenter.submit(getRequest(), true);  // 选择规格后刷新商品详情
            });
            mPop.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
        // 全部评论
        mTvCommentMore.setOnClickListener(v -> {
            // Passes the store and item IDs on to the full comment list.
            Bundle bundle = new Bundle();
            bundle.putString("storeID", mStoreID);
            bundle.putString("storeItemID", mStoreItemID);
            toActivity(this, CategoryCommentActivity.class, bundle, false);
        });
        // 店铺简介
        mTvStoreIntro.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "店铺简介");
            // This reads mResponse, which is set only after the first details load. A tap before
            // that does nothing.
            if (mResponse == null) {
                return;
            }
            bundle.putString("url", mResponse.getStore().getWebUrl());  // 店铺详情
            toActivity(this, BaseWebActivity.class, bundle, false);
        });
    }

    /**
     * Runs for each details response, including the reload after a spec choice, and rebuilds every
     * header field from it.
     */
    @Override
    public void getGoodsDetailsSuccess(GoodsDetailsResponse response) {
        // Clearing in place keeps the lists shared with the adapter, the banner and the popup
        // valid; without it, each reload would append duplicates.
        if (collectList.size() != 0) {
            collectList.clear();
        }
        if (mPictureBeanList.size() != 0) {
            mPictureBeanList.clear();
        }
        if (bannersList.size() != 0) {
            bannersList.clear();
        }
        if (mSizesBeans.size() != 0) {
            mSizesBeans.clear();
        }
        mResponse = response;
        mStoreID = mResponse.getStore().getStoreID();  // 店铺ID
        mPictureBeanList.addAll(response.getPicture());  // 商品详情图片
        mProductAdapter.notifyDataSetChanged();
        mPictureList = new ArrayList<>();  // 商品图片链接
        for (int i = 0; i < mPictureBeanList.size(); i++) {
            mPictureList.add(mPictureBeanList.get(i).getUrl());
        }
        bannersList.addAll(response.getUrls());  // 商品轮播图片链接
        mBanner.setImages(bannersList);
        mBanner.start();
        mSizesBeans.addAll(response.getSizes());  // 商品尺码颜色
        // Rebuilds the list of collected modelIDs and, for the entry whose modelID equals
        // mNowModelID, reloads price, image, colour, size, stock and a fresh mGoodsBean that keeps
        // the chosen num for the same modelID, else 1. This runs on every load, including the
        // reload after a popup choice.
        for (GoodsDetailsResponse.SizesBean sizesBean : mSizesBeans) {
            if (sizesBean.isCollect()) {
                collectList.add(sizesBean.getModelID());  // 收藏商品 modelID
            }
            // If mNowModelID is null or empty, String.equals matches no entry here, and the
            // default-selection block below makes the choice.
            if (sizesBean.getModelID().equals(mNowModelID)) {
                mTvGoodsSizeContent.setText("已选“" + sizesBean.getSize() + "”  “" + sizesBean.getColorName() + "”");
                mMinPrice = sizesBean.getPrice();
                mPathUrl = sizesBean.getUrl();
                mColorName = sizesBean.getColorName();
                mSize = sizesBean.getSize();
                mQty = sizesBean.getQty();
                GoodsPopBean previous = mGoodsBean;
                mGoodsBean = new GoodsPopBean();
                mGoodsBean.setModelID(mNowModelID);
                mGoodsBean.setSize(mSize);
                mGoodsBean.setColorName(mColorName);
                mGoodsBean.setPathUrl(mPathUrl);
                mGoodsBean.setPrice(mMinPrice);
                mGoodsBean.setQty(mQty);
                // For example, a previous bean for model X with num 3 and mNowModelID X gives num
                // 3; if the previous bean is null or belongs to model Y, num becomes 1.
                mGoodsBean.setNum(previous != null && mNowModelID.equals(previous.getModelID()) ? previous.getNum() : 1);
            }
        }
        // With an empty size list, get(0) throws and the exception is caught, leaving mNowModelID
        // empty and the other fields as they were. A qty that does not parse makes Integer.valueOf
        // throw and stops the scan, which keeps whatever it set so far.
        try {
            // Runs only when no model is selected. The first entry is taken, then the scan picks
            // the first entry with stock above zero and builds a fresh mGoodsBean with num 1. For
            // example, entries A (qty 0) and B (qty 3) end with B selected; if every qty is 0, A
            // stays selected and mGoodsBean is not rebuilt here.
            if (TextUtils.isEmpty(mNowModelID)) {  // 默认选择第一个
                mTvGoodsSizeContent.setText("已选“" + mSizesBeans.get(0).getSize() + "”  “" + mSizesBeans.get(0).getColorName() + "”");
                mNowModelID = mSizesBeans.get(0).getModelID();
                mMinPrice = mSizesBeans.get(0).getPrice();
                mPathUrl = mSizesBeans.get(0).getUrl();
                mColorName = mSizesBeans.get(0).getColorName();
                mSize = mSizesBeans.get(0).getSize();
                mQty = mSizesBeans.get(0).getQty();
                // This line is reached only when get(0) above succeeded, so the list is non-empty
                // here.
                if (mSizesBeans.size() > 0) {
                    for (GoodsDetailsResponse.SizesBean bean : mSizesBeans) {
                        if (Integer.valueOf(bean.getQty()) > 0) {
                            mTvGoodsSizeContent.setText("已选“" + bean.getSize() + "”  “" + bean.getColorName() + "”");
                            mNowModelID = bean.getModelID();
                            mMinPrice = bean.getPrice();
                            mPathUrl = bean.getUrl();
                            mColorName = bean.getColorName();
                            mSize = bean.getSize();
                            mQty = bean.getQty();
                            mGoodsBean = new GoodsPopBean();
                            mGoodsBean.setModelID(mNowModelID);
                            mGoodsBean.setSize(mSize);
                            mGoodsBean.setColorName(mColorName);
                            mGoodsBean.setPathUrl(mPathUrl);
                            mGoodsBean.setPrice(mMinPrice);
                            mGoodsBean.setQty(mQty);
                            mGoodsBean.setNum(1);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The box is synced to whether the selected model is in collectList only when
        // needLogin(false) is true; otherwise it keeps its current state.
        if (needLogin(false)) {
            if (collectList.contains(mNowModelID)) {  // 计算是否收藏
                mCbCollect.setChecked(true);
            } else {
                mCbCollect.setChecked(false);
            }
        }
        mTvGoodsPresentation.setText(response.getName());  // 商品标题
        // A price of exactly "0" is shown as "¥-.-"; any other value, null included, takes the
        // else branch and goes through getFormatFloatWithOne.
        if ("0".equals(mMinPrice)) {
            mTvGoodsMoney.setText("¥-.-");
        } else {
            mTvGoodsMoney.setText("¥" + StringUtil.getFormatFloatWithOne(mMinPrice));
        }
        mTvGoodsName.setText("商品名称：" + response.getName());
        // Gathers the size and colour of every entry, removes duplicates and joins each set with
        // "/". For example, if removeDuplicate returns [S, M] for sizes and [Red] for colours, the
        // lines read "尺码：S/M" and "颜色：Red".
        List<String> sizeList = new ArrayList<>();
        List<String> colourList = new ArrayList<>();
        for (int i = 0; i < mSizesBeans.size(); i++) {
            sizeList.add(mSizesBeans.get(i).getSize());
            colourList.add(mSizesBeans.get(i).getColorName());
        }
        List<String> newSizeList = ListUtil.removeDuplicate(sizeList);  // 去重尺码
        List<String> newColourList = ListUtil.removeDuplicate(colourList);  // 去重颜色
        StringBuilder sizeBuilder = new StringBuilder();
        StringBuilder colourBuilder = new StringBuilder();
        for (int i = 0; i < newSizeList.size(); i++) {
            sizeBuilder.append(newSizeList.get(i));
            // The separator is skipped after the last element, so there is no trailing "/"; an
            // empty list leaves only the label.
            if (i != newSizeList.size() - 1) {
                sizeBuilder.append("/");
            }
        }
        for (int i = 0; i < newColourList.size(); i++) {
            colourBuilder.append(newColourList.get(i));
            if (i != newColourList.size() - 1) {
                colourBuilder.append("/");
            }
        }
        mTvGoodsSize.setText("尺码：" + sizeBuilder);
        mTvGoodsColour.setText("颜色：" + colourBuilder);
        mTvGoodsNo.setText("货号：" + response.getMaster().getCode());
        mTvGoodsDate.setText("发售日期：" + TimeUtil.getFormatDate(response.getMaster().getReleaseTime()));  // 发售日期
        mTvGoodsSale.setText("发售价格：" + StringUtil.getFormatFloatWithOne(response.getMaster().getReleasePrice()));  // 发售价格
        mStoreName = response.getStore().getStoreName();
        mTvStoreName.setText(mStoreName);  // 店铺名称
        mTvStoreSynopsis.setText(response.getStore().getDescription());  // 店铺简介
        Glide
                .with(this)
                .load(response.getStore().getLogoUrl())  // 店铺LOGO
                .apply(ImageUtil.options())
                .into(mIvStoreIcon);

        // Stock is compared with the string "0"; any other value, null included, leaves both
        // buttons enabled with their normal backgrounds.
        if ("0".equals(mQty)) {
            mTvAddCar.setEnabled(false);
            mTvBuy.setEnabled(false);
            mTvAddCar.setBackground(getResources().getDrawable(R.drawable.btn_shop_car_gray));
            mTvBuy.setBackground(getResources().getDrawable(R.drawable.btn_buy_gray));
        } else {
            mTvAddCar.setEnabled(true);
            mTvBuy.setEnabled(true);
            mTvAddCar.setBackground(getResources().getDrawable(R.drawable.btn_shop_car));
            mTvBuy.setBackground(getResources().getDrawable(R.drawable.btn_buy));
        }
    }

    @Override
    public void getGoodsCommentSuccess(List<StoreEstimateResponse> response) {
        if (response != null && !response.isEmpty()) {
            mTvGoodsComment.setText("商品评价  (" + response.size() + ")");  // 设置评论个数
            // A SimpleTarget places the loaded avatar drawable into mIvUserIcon.
            Glide
                    .with(this)
                    .load(response.get(0).getBuyerPicUrl())  // 用户头像
                    .apply(ImageUtil.options())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            mIvUserIcon.setImageDrawable(resource);
                        }
                    });
            mTvUserName.setText(response.get(0).getBuyerNickName());  // 用户昵称
            mTvCommentDate.setText(TimeUtil.getFormatYearDate(response.get(0).getTime()));  // 评价日期
            try {
                // The rate is divided by 20 for the star bar, so "100" gives 5 and "70" gives 3.5.
                // A rate that fails to parse is caught, and the bar keeps its previous mark.
                mStarBar.setStarMark(Float.valueOf(response.get(0).getRate()) / 20);  // 商品评分星级
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvCommentContent.setText(response.get(0).getComment());  // 评价内容
            mTvCommentName.setText("商品：" + response.get(0).getItemName());  // 商品名称
            mTvCommentColour.setText("颜色：" + response.get(0).getColorName());  // 商品颜色
            mTvCommentSize.setText("尺码：" + response.get(0).getSizeName());  // 商品尺码
            mLlComment.setVisibility(View.VISIBLE);  // 设置评价是否可视

            // Comment images are appended to the grid only when the first comment carries a URL
            // list.
            if (response.get(0).getCommentUrl() != null) {  // 是否含有评论图片
                mStringList.addAll(response.get(0).getCommentUrl());
                mCategoryCommentAdapter.notifyDataSetChanged();
            }
        } else {
            mTvGoodsComment.setText("商品评价  (0)");  // 设置评论个数
            mLlComment.setVisibility(View.GONE);  // 设置评价是否可视
        }
    }

    @Override
    public void getAddCollectSuccess() {
        mCbCollect.setChecked(true);
        ToastUtil.showMyToast("收藏成功", this);  // 收藏成功
        // Sets result code 101 for the calling screen; getDeleteCollectSuccess sets 102 instead.
        setResult(101);
    }

    @Override
    public void getAddCollectError() {
        // Leaves the box unchecked on this error, the mirror of getDeleteCollectError, which
        // leaves it checked.
        mCbCollect.setChecked(false);
        ToastUtil.showMyToast("收藏失败", this);  // 收藏失败
    }

    @Override
    public void getDeleteCollectSuccess() {
        mCbCollect.setChecked(false);
        ToastUtil.showMyToast("取消收藏", this);
        setResult(102);
    }

    @Override
    public void getDeleteCollectError() {
        mCbCollect.setChecked(true);
        ToastUtil.showMyToast("取消失败", this);
    }

    @Override
    public void getShoppingCartSuccess(List<ShoppingCartResponse> list) {
        // A null list hides the badge, while an empty list shows it with "0".
        if (list == null) {
            mWdUnreadCount.setVisibility(View.GONE);
        } else {
            mWdUnreadCount.setVisibility(View.VISIBLE);
            mWdUnreadCount.setText(String.valueOf(list.size()));
        }
    }

    @Override
    public void getShoppingCartAddSuccess() {
        ToastUtil.showMyToast("添加成功", this);
        // Calls init again, the same call initView uses to request the cart count.
        mPresenter.init();
    }

    public void getShareSuccess(ShareResponse response) {

    }

    /**
     * The user ID comes from XAUtil under "user_id", or "" when it is unset; the map is rebuilt on
     * each call, so it always carries the current mStoreItemID.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeItemID", mStoreItemID);  // 商品ID
        map.put("userID", XAUtil.getString("user_id", ""));
        return map;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only between onStart and onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Back, shop and share need no login. The cart, add-to-cart and buy views fall to the default
     * branch, which acts only when needLogin(true) returns true.
     */
    @OnClick({R.id.iv_back, R.id.tv_shop, R.id.iv_share, R.id.tv_add_car, R.id.tv_buy, R.id.tv_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shop:  // 进店逛逛
                // Returns before the first details load, since the store data comes from
                // mResponse.
                if (mResponse == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("storeID", mResponse.getStore().getStoreID());  // 店铺ID
                bundle.putString("backgroundUrl", mResponse.getStore().getBackgroundUrl());  // 背景图
                bundle.putString("logoUrl", mResponse.getStore().getLogoUrl());  // 商店图标
                bundle.putString("storeNam", mResponse.getStore().getStoreName());  // 商店名称
                toActivity(this, StoreDetailsActivity.class, bundle, false);
                break;
            case R.id.iv_share:
                // References the item with fixed type values; the popup gets an empty second
                // string and a listener with an empty body.
                ShareRequest request = new ShareRequest();
                request.setType("0");
                request.setShareID("");
                request.setReferenceID(mStoreItemID);
                request.setReferenceType("2");
                SharePopup sharePopup = new SharePopup(this, request, "", new SharePopup.OnSharePopClickListener() {
                    @Override
                    public void onPopWindowClickListener() {

                    }
                });
                sharePopup.showAtLocation(mBanner, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                if (needLogin(true)) {
                    switch (view.getId()) {
                        case R.id.tv_shop_car:
                            Intent intent = new Intent(this, ShoppingCartActivity.class);
                            startActivityForResult(intent, 101);
                            break;
                        case R.id.tv_add_car:  // 添加购物车
                            mPresenter.reject(getShoppingCartRequest());
                            break;
                        case R.id.tv_buy:  // 立即购买
                            if (mResponse == null) {
                                return;
                            }
                            // Stock of exactly "0" stops the purchase with a toast before any
                            // order data is built.
                            if ("0".equals(mQty)) {
                                ToastUtil.showMyToast("商品库存不足", this);
                                return;
                            }
                            // Builds a one-entry list from the selected fields, with quantity
                            // taken from mGoodsBean's num or 1. It is passed serialized under
                            // "data" to ConfirmOrderActivity with request code 101, the same code
                            // used for the cart screen.
                            List<ShoppingCartResponse> responses = new ArrayList<>();
                            ShoppingCartResponse cartResponse = new ShoppingCartResponse();
                            if (mGoodsBean == null) {
                                cartResponse.setShoppingCartQty(1);
                            } else {
                                cartResponse.setShoppingCartQty(mGoodsBean.getNum());
                            }

                            cartResponse.setStoreItemUrl(mPathUrl);
                            cartResponse.setStoreID(Integer.valueOf(mStoreID));
                            cartResponse.setModelPrice(mMinPrice);
                            cartResponse.setStoreName(mStoreName);
                            cartResponse.setColorName(mColorName);
                            cartResponse.setModelSize(mSize);
                            cartResponse.setModelID(mNowModelID);
                            cartResponse.setStockQty(Integer.valueOf(mQty));
                            responses.add(cartResponse);
                            Intent intent1 = new Intent(this, ConfirmOrderActivity.class);
                            intent1.putExtra("data", (Serializable) responses);
                            startActivityForResult(intent1, 101);
                            break;
                    }
                }
                break;
        }
    }

    public Map<String, Object> getShareRequest() {
        // Carries the same reference fields as the ShareRequest built in onViewClicked, but as a
        // map.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "0");
        map.put("referenceID", mStoreItemID);  // 商品ID
        map.put("shareID", "");
        map.put("referenceType", "2");
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 answered with result 102 triggers a refresh: the cart count via init
        // and a submit with false. Both screens started from this activity use request code 101.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.init();
            mPresenter.submit(getRequest(), false);
        }
    }

    // 收藏
    public Map<String, Object> getRequestCollect(String type) {
        // Sends the selected mNowModelID, so collecting applies to the chosen model rather than to
        // the whole item; type is passed through as given.
        Map<String, Object> map = new HashMap<>();
        map.put("storeItemID", mStoreItemID);  // 商品ID
        map.put("modelID", mNowModelID);  // 模型ID
        map.put("type", type);
        map.put("userID", XAUtil.getString("user_id", ""));
        return map;
    }

    // 购物车
    public Map<String, Object> getShoppingCartRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("modelID", mNowModelID);  // 模型ID
        map.put("userID", XAUtil.getString("user_id", ""));
        // The quantity is the num chosen in mGoodsBean, or 1 when nothing has set a selection yet.
        if (mGoodsBean == null) {
            map.put("qty", 1);
        } else {
            map.put("qty", mGoodsBean.getNum());
        }
        return map;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 商品大图适配器
    class ProductAdapter extends BaseQuickAdapter<GoodsDetailsResponse.PictureBean, BaseViewHolder> {

        /**
         * Each row is one PictureBean of mPictureBeanList, inflated from
         * item_recyclerview_goods_product, below the header added in addHeadView.
         */
        public ProductAdapter(List<GoodsDetailsResponse.PictureBean> data) {
            super(R.layout.item_recyclerview_goods_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailsResponse.PictureBean item) {
            // Loads the picture URL into iv_product with the shared ImageUtil options.
            Glide
                    .with(GoodsDetailsActivity.this)
                    .load(item.getUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) helper.getView(R.id.iv_product));
        }
    }
}
