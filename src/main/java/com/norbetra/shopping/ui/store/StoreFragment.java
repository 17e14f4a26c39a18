/*
 * Shows a store home page: an auto-playing image banner, a horizontal strip of stores, and a
 * vertical paged list of stores, each with its own horizontal row of items. Data comes from a
 * HomePresenter, which calls back getStoreBannerSuccess and getStoreSuccess. Both store lists are
 * backed by the one mStoreResponses list, so each page of results updates both. Paging uses a
 * startIndex/endIndex window that starts at 0..10 and moves forward ten after every store
 * response; pull-to-refresh and the clear_save2 flag reset it and reload everything.
 */
package com.norbetra.shopping.ui.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.bean.response.StoreResponse;
import com.norbetra.shopping.presenter.HomeContract;
import com.norbetra.shopping.presenter.impl.HomePresenter;
import com.norbetra.shopping.view.StoreBannerView;
import com.norbetra.shopping.ui.ShareWebActivity;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.util.ImageLoader;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ViewUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreFragment extends BaseFragment implements StoreBannerView {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_shop)
    NoScrollRecyclerView mRvShop;
    @BindView(R.id.rv_item_shop)
    NoScrollRecyclerView mRvItemShop;
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;

    /**
     * Created in initView; every load goes through it, so initView must run before initData or
     * getStoreData.
     */
    private HomeContract mPresenter;
    /**
     * Window sent with each store request; a startIndex of 0 marks the first page, which makes
     * getStoreSuccess replace the list rather than append to it.
     */
    private int startIndex = 0, endIndex = 10;
    /**
     * Banner entries in display order; bannersList holds their picture URLs at matching indexes,
     * so one banner position indexes both lists.
     */
    private List<HomeBannerResponse> homeBannerResponseList;
    private List<String> bannersList;
    /**
     * Backing list shared by mStoreAdapter and mStoreItemAdapter; it is cleared and refilled in
     * place, never replaced, so both adapters keep seeing the same data.
     */
    private List<StoreResponse> mStoreResponses;
    private StoreAdapter mStoreAdapter;
    private StoreItemAdapter mStoreItemAdapter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_store;
    }

    @Override
    public void initView() {
        mPresenter = new HomePresenter(this);
        mPresenter.onAttach(getActivity());

        // Refresh restarts paging at the first page before reloading the banner and the stores.
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            endIndex = 10;
            initData();
            // Hides the spinner after two seconds even when no response arrives; getStoreSuccess
            // may hide it sooner.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        bannersList = new ArrayList<>();
        homeBannerResponseList = new ArrayList<>();

        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        // The position is looked up in homeBannerResponseList; a type other than "0", "1" or "2"
        // does nothing on tap.
        mBanner.setOnBannerListener(position -> {
            if ("0".equals(homeBannerResponseList.get(position).getType())) {//WEB链接
                Bundle bundle = new Bundle();
                // The whole banner entry is passed as a Serializable under "data", while the other
                // two cases pass only the element id.
                bundle.putSerializable("data", homeBannerResponseList.get(position));
                toActivity(getActivity(), ShareWebActivity.class, bundle, false);
            } else if ("1".equals(homeBannerResponseList.get(position).getType())) {//商品
                Bundle bundle = new Bundle();
                bundle.putString("itemID", homeBannerResponseList.get(position).getElementID());
                toActivity(getActivity(), MarketGoodsActivity.class, bundle, false);
            } else if ("2".equals(homeBannerResponseList.get(position).getType())) {//店铺
                Bundle bundle = new Bundle();
                bundle.putString("storeID", homeBannerResponseList.get(position).getElementID());
                toActivity(getActivity(), StoreDetailsActivity.class, bundle, false);
            }

        });

        mRvShop.setHasFixedSize(true);
        // Horizontal strip showing the same stores as the vertical list below it.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShop.setLayoutManager(linearLayoutManager);
        mStoreResponses = new ArrayList<>();
        mStoreAdapter = new StoreAdapter(mStoreResponses);
        mStoreAdapter.setNotDoAnimationCount(2);
        mRvShop.setAdapter(mStoreAdapter);
        // Opens the store page with its id, background, logo and name; the name goes under the key
        // "storeNam".
        mStoreAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("storeID", mStoreResponses.get(position).getStoreID());
            bundle.putString("backgroundUrl", mStoreResponses.get(position).getBackgroundUrl());
            bundle.putString("logoUrl", mStoreResponses.get(position).getLogoUrl());
            bundle.putString("storeNam", mStoreResponses.get(position).getStoreName());
            toActivity(getActivity(), StoreDetailsActivity.class, bundle, false);
        });


        mRvItemShop.setHasFixedSize(true);
        FullyLinearLayoutManager linearLayoutManager2 = new FullyLinearLayoutManager(getActivity());
        mRvItemShop.setLayoutManager(linearLayoutManager2);
        // Vertical list sharing mStoreResponses with the strip; reaching its end calls
        // getStoreData for the next window.
        mStoreItemAdapter = new StoreItemAdapter(mStoreResponses);
        mStoreItemAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mStoreItemAdapter.setNotDoAnimationCount(2);
        mStoreItemAdapter.setOnLoadMoreListener(this::getStoreData, mRvItemShop);
        mStoreItemAdapter.setEmptyView(R.layout.recyclerview_empty_view);
        mRvItemShop.setAdapter(mStoreItemAdapter);
        // Custom footer layout that supplies the loading, failed and ended views by id.
        mStoreItemAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.load_end_view;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });


        // The first load uses the 0..10 window set by the field initializers.
        initData();
    }

    /**
     * 数据加载
     */
    private void initData() {
        mPresenter.loadStoreBanner();
        getStoreData();
    }

    /**
     * Requests the stores in the current window. Only getStoreSuccess advances the window, so two
     * calls before a response ask for the same range again.
     */
    public void getStoreData() {
        Map<String, Object> map = new HashMap<>();
        map.put("startIndex", startIndex);
        map.put("endIndex", endIndex);
        mPresenter.loadStore(map);
    }

    @OnClick({R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // No Bundle is passed to the all-stores screen.
                toActivity(getActivity(), StoreAllActivity.class, null, false);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }


    @Override
    public void getStoreBannerSuccess(List<HomeBannerResponse> homeBannerResponseList) {
        // Contents are copied into the existing lists, then each entry's picture URL is appended
        // in the same order; for example, three entries give three URLs at indexes 0 to 2.
        if (this.homeBannerResponseList != null) {
            this.homeBannerResponseList.clear();
            bannersList.clear();
            this.homeBannerResponseList.addAll(homeBannerResponseList);
            for (int i = 0; i < this.homeBannerResponseList.size(); i++) {
                bannersList.add(this.homeBannerResponseList.get(i).getPictureUrl());
            }
        }
        mBanner.setImages(bannersList);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void getStoreSuccess(List<StoreResponse> storeResponses) {
        // Stops the refresh spinner whatever the page held.
        mSwipeRefresh.setRefreshing(false);
        // On the first page the old stores are dropped, so a refresh replaces the list instead of
        // appending to it.
        if (startIndex == 0) {
            mStoreResponses.clear();
        }
        if (storeResponses != null) {
            // A null or empty page tells the adapter there is nothing more to load; a non-empty
            // page is appended and load-more is re-armed.
            if (storeResponses.isEmpty()) {
                mStoreItemAdapter.loadMoreEnd();
            } else {
                mStoreResponses.addAll(storeResponses);
                mStoreItemAdapter.loadMoreComplete();
            }
        } else {
            mStoreItemAdapter.loadMoreEnd();
        }
        // Both adapters are notified because they share mStoreResponses.
        mStoreAdapter.notifyDataSetChanged();
        mStoreItemAdapter.notifyDataSetChanged();
        // The window advances by ten even after an empty page; a first call at 0..10 leaves
        // 10..20, so the next load-more asks for 10..20.
        startIndex += 10;
        endIndex += 10;
    }

    /**
     * Downloads and decodes the image at url on a new thread but joins that thread, so the caller
     * waits until the download ends. The result travels through the bitmap field. On a malformed
     * URL or a connection failure the field is left as it was, and its earlier value, null at
     * first, is returned.
     */
    public Bitmap returnBitMap(String url) {
        Thread thread = new Thread(() -> {
            URL myFileUrl = null;
            try {
                myFileUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) myFileUrl
                        .openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the method then returns whatever the field holds at
            // that moment.
            Thread.currentThread().interrupt();
        }

        return bitmap;
    }


    Bitmap bitmap;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A true clear_save2 flag asks for a full reload from the first page once the fragment
            // becomes visible; resetting it to false makes the reload happen once per setting.
            if (XAUtil.getBoolean("clear_save2", false)) {
                startIndex = 0;
                endIndex = 10;
                initData();
                XAUtil.setData4INIT("clear_save2", false);
            }
        }
    }


    /**
     * Horizontal row of a store's items inside each vertical list entry, showing each item's name
     * and picture.
     */
    class StoreItemChildAdapter extends BaseQuickAdapter<StoreResponse.StoreItemsBean, BaseViewHolder> {

        StoreItemChildAdapter(List<StoreResponse.StoreItemsBean> data) {
            super(R.layout.item_recyclerview_category_type2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreResponse.StoreItemsBean item) {
            helper.setText(R.id.tv_category_name, item.getName());
            Glide.with(getActivity()).load(item.getUrl()).apply(ImageUtil.options()).into((ImageView) helper.getView(R.id.iv_category));
        }
    }

    /**
     * Entry of the horizontal store strip, showing the logo and name only.
     */
    class StoreAdapter extends BaseQuickAdapter<StoreResponse, BaseViewHolder> {

        StoreAdapter(List<StoreResponse> storeResponse) {
            super(R.layout.item_recyclerview_store_type1, storeResponse);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreResponse item) {
            Glide.with(getActivity()).load(item.getLogoUrl()).apply(ImageUtil.options()).into((ImageView) helper.getView(R.id.iv_store));
            helper.setText(R.id.tv_store_name, item.getStoreName());
        }
    }

    /**
     * Entry of the vertical list, showing the logo, the name, a cropped background, a button to
     * the store and a nested row of its items.
     */
    class StoreItemAdapter extends BaseQuickAdapter<StoreResponse, BaseViewHolder> {

        public StoreItemAdapter(List<StoreResponse> storeResponse) {
            super(R.layout.item_recyclerview_store_type2, storeResponse);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreResponse item) {
            Glide.with(getActivity()).load(item.getLogoUrl()).apply(ImageUtil.options()).into((ImageView) helper.getView(R.id.iv_store));
            helper.setText(R.id.tv_store_name, item.getStoreName());
            RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.rl_bg);
            Glide.with(getActivity()).load(item.getExternalBackgroundUrl()).into(new ViewTarget<RelativeLayout, Drawable>(relativeLayout) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Crops the loaded image around its centre to window width by 300 pixels
                    // before using it as the background; the cast needs Glide to deliver a
                    // BitmapDrawable.
                    Bitmap bitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) (resource)).getBitmap(), ViewUtil.getWindowWidth(getActivity()), 300);
                    relativeLayout.setBackground(new BitmapDrawable(bitmap));
                }
            });

            // The position is read at click time, so the store opened is the one bound to this
            // holder when the tap happens, not when the listener was set.
            helper.getView(R.id.tv_store_go).setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("storeID", mStoreResponses.get(helper.getAdapterPosition()).getStoreID());
                bundle.putString("backgroundUrl", mStoreResponses.get(helper.getAdapterPosition()).getBackgroundUrl());
                bundle.putString("logoUrl", mStoreResponses.get(helper.getAdapterPosition()).getLogoUrl());
                bundle.putString("storeNam", mStoreResponses.get(helper.getAdapterPosition()).getStoreName());
                toActivity(getActivity(), StoreDetailsActivity.class, bundle, false);
            });

            // A new layout manager and child adapter are built on every bind, because the holder
            // may be reused for a different store.
            NoScrollRecyclerView recyclerView = (NoScrollRecyclerView) helper.getView(R.id.rv_store_item);
            recyclerView.setHasFixedSize(true);
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            StoreItemChildAdapter mStoreItemChildAdapter = new StoreItemChildAdapter(item.getStoreItems());
            mStoreItemChildAdapter.setNotDoAnimationCount(2);
            recyclerView.setAdapter(mStoreItemChildAdapter);
            // Opens goods details with the tapped item's storeItemID, taken from the store
            // captured by this bind.
            mStoreItemChildAdapter.setOnItemClickListener((adapter, view, position) -> {
                Bundle bundle = new Bundle();
                bundle.putString("storeItemID", item.getStoreItems().get(position).getStoreItemID());
                toActivity(getActivity(), GoodsDetailsActivity.class, bundle, false);
            });
        }
    }


}
