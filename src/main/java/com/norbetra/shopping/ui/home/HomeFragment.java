package com.norbetra.shopping.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.BaseGridAdapter;
import com.norbetra.shopping.adapter.CategoryAdapter;
import com.norbetra.shopping.adapter.CommonViewHolder;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.bean.response.CategoryTypeResponse;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.bean.response.MessageResponse;
import com.norbetra.shopping.presenter.StatusPresenter;
import com.norbetra.shopping.presenter.impl.HomePresenterImpl;
import com.norbetra.shopping.ui.ShareWebActivity;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.ui.market.SearchNewsActivity;
import com.norbetra.shopping.ui.store.StoreDetailsActivity;
import com.norbetra.shopping.util.ImageLoader;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.PermissionUtil;
import com.norbetra.shopping.util.UpdateUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.CategoryHotView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.NoScrollGridView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.norbetra.shopping.zxing.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 首页分类商品
 */

public class HomeFragment extends BaseFragment implements CategoryHotView {
    @BindView(R.id.rv_hot)
    RecyclerView mRvHot;
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    @BindView(R.id.view_red_dot)
    View mViewDotRed;
    private CategoryAdapter categoryHotAdapter;
    private List<CategoryResponse> categoryHotResponses;

    private StatusPresenter mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // create Presenter
        mPresenter = new HomePresenterImpl(this);
        mPresenter.onAttach(getActivity());

        //检查版本更新
        if (PermissionUtil.isStorage(getActivity())) {
            UpdateUtil.checkUpdate(Objects.requireNonNull(getActivity()));
        }

        //刷新
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            endIndex = 6;
            initData();
            // 停止刷新
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        // RecyclerView
        mRvHot.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRvHot.setLayoutManager(layoutManager);
        categoryHotResponses = new ArrayList<>();
        // RecyclerViewAdapter
        categoryHotAdapter = new CategoryAdapter(getActivity(), categoryHotResponses, 0);
        categoryHotAdapter.openLoadAnimation(1);
        categoryHotAdapter.setNotDoAnimationCount(2);
        categoryHotAdapter.setEnableLoadMore(false);
        // 加载更多
        categoryHotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCategoryHotData();
            }
        }, mRvHot);

        addHeadView();

        categoryHotAdapter.setEmptyView(R.layout.recyclerview_empty_view);
        //没有数据也显示HeadView
        categoryHotAdapter.setHeaderAndEmpty(true);
        mRvHot.setAdapter(categoryHotAdapter);

        // custom load more view
        categoryHotAdapter.setLoadMoreView(new LoadMoreView() {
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

        // item click
        categoryHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("itemID", categoryHotResponses.get(position).getItemID());
            toActivity(getActivity(), MarketGoodsActivity.class, bundle, false);
        });

        initData();
    }

    /**
     * addHeadView
     */
    private void addHeadView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_hot,
                mRvHot, false);
        mBanner = view.findViewById(R.id.banner);
        NoScrollGridView mGvType = view.findViewById(R.id.gv_type);
        TextView mTvBrowseAll = view.findViewById(R.id.tv_browse_all);
        RecyclerView mRvNew = view.findViewById(R.id.rv_new);

        bannersList = new ArrayList<>();
        homeBannerResponseList = new ArrayList<>();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.setOnBannerListener(position -> {
            if ("0".equals(homeBannerResponseList.get(position).getType())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", homeBannerResponseList.get(position));
                toActivity(getActivity(), ShareWebActivity.class, bundle, false);
            } else if ("1".equals(homeBannerResponseList.get(position).getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("itemID", homeBannerResponseList.get(position).getElementID());
                toActivity(getActivity(), MarketGoodsActivity.class, bundle, false);
            } else if ("2".equals(homeBannerResponseList.get(position).getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("storeID", homeBannerResponseList.get(position).getElementID());
                toActivity(getActivity(), StoreDetailsActivity.class, bundle, false);
            }
        });

        // 分类
        categoryTypeResponses = new ArrayList<>();
        categoryTypeAdapter = new CategoryTypeAdapter(getActivity(), categoryTypeResponses, R.layout.item_recyclerview_category_type1);
        mGvType.setAdapter(categoryTypeAdapter);
        mGvType.setOnItemClickListener((parent, view1, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", categoryTypeResponses.get(position).getName());
            bundle.putString("categoryID", categoryTypeResponses.get(position).getCategoryID());
            toActivity(getActivity(), CategoryListActivity.class, bundle, false);
        });

        // 本周新品
        // RecyclerView
        mRvNew.setHasFixedSize(true);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(0);
        mRvNew.setLayoutManager(layoutManager);
        categoryNewResponses = new ArrayList<>();
        // RecyclerViewAdapter
        categoryNewAdapter = new CategoryNewAdapter(categoryNewResponses);
        categoryNewAdapter.setNotDoAnimationCount(2);
        mRvNew.setAdapter(categoryNewAdapter);

        // item click
        categoryNewAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("itemID", categoryNewResponses.get(position).getItemID());
            toActivity(getActivity(), MarketGoodsActivity.class, bundle, false);
        });

        // 更多商品
        mTvBrowseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "本周新品");
                toActivity(getActivity(), CategoryListActivity.class, bundle, false);
            }
        });
        categoryHotAdapter.addHeaderView(view);
    }

    private Banner mBanner;
    // 分类
    private List<CategoryTypeResponse> categoryTypeResponses;
    // 本周新品
    private List<CategoryResponse> categoryNewResponses;

    private CategoryTypeAdapter categoryTypeAdapter;
    private CategoryNewAdapter categoryNewAdapter;

    private List<String> bannersList;
    private List<HomeBannerResponse> homeBannerResponseList;

    private int startIndex = 0;
    private int endIndex = 6;

    //加载数据
    private void initData() {
        mPresenter.init();
        mPresenter.clear();
        mPresenter.loadStatus(getRequest());
        getCategoryHotData();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void getHomeBannerSuccess(List<HomeBannerResponse> list) {
        //刷新轮播图广告
        if (homeBannerResponseList != null) {
            homeBannerResponseList.clear();
            bannersList.clear();
            homeBannerResponseList.addAll(list);
            for (int i = 0; i < homeBannerResponseList.size(); i++) {
                bannersList.add(homeBannerResponseList.get(i).getPictureUrl());
            }
        }
        assert bannersList != null;
        mBanner.setImages(bannersList);
        mBanner.start();
    }

    @Override
    public void getCategoryTypeSuccess(List<CategoryTypeResponse> list) {
        // categoryType
        if (categoryTypeResponses != null) {
            categoryTypeResponses.clear();
            categoryTypeResponses.addAll(list);
            categoryTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCategoryNewSuccess(List<CategoryResponse> list) {
        // categoryNew
        if (categoryNewResponses != null) {
            categoryNewResponses.clear();
            categoryNewResponses.addAll(list);
            categoryNewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCategoryHotSuccess(List<CategoryResponse> list) {
        // hot
        mSwipeRefresh.setRefreshing(false);
        // 刷新
        if (startIndex == 0) {
            categoryHotResponses.clear();
        }
        if (list != null) {
            if (list.isEmpty()) {
                categoryHotAdapter.loadMoreEnd();
            } else {
                categoryHotResponses.addAll(list);
                categoryHotAdapter.loadMoreComplete();
            }
        } else {
            categoryHotAdapter.loadMoreEnd();
        }
        categoryHotAdapter.notifyDataSetChanged();
        startIndex += 6;
        endIndex += 6;
    }

    public void getMessageSuccess(List<MessageResponse> list) {
        if (list != null) {
            int sum = 0;
            for (MessageResponse item : list) {
                sum = item.getUnReadStatus() == 1 ? sum + 1 : sum;
            }
            if (sum > 0) {
                ShortcutBadger.applyCount(getActivity(), sum);
            } else {
                ShortcutBadger.removeCount(getActivity());
            }
        }
    }

    public Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("startIndex", 0);
        request.put("endIndex", 10);
        return request;
    }

    /**
     * 数据请求
     */
    public void getCategoryHotData() {
        Map<String, Object> request = new HashMap<>();
        request.put("startIndex", startIndex);
        request.put("endIndex", endIndex);
        mPresenter.updateStatus(request);
    }

    /**
     * 类别商品
     */
    class CategoryTypeAdapter extends BaseGridAdapter<CategoryTypeResponse> {
        CategoryTypeAdapter(Context context, List<CategoryTypeResponse> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        @Override
        public void convert(CommonViewHolder helper, CategoryTypeResponse item, int position) {
            ImageView imageView = (ImageView) helper.findView(R.id.iv_category);
            Glide.with(Objects.requireNonNull(HomeFragment.this.getActivity())).load(item.getUrl())
                    .apply(ImageUtil.options()).into(imageView);
            helper.setText(R.id.tv_category_name, item.getName());
        }
    }

    /**
     * 本周新品
     */
    class CategoryNewAdapter extends BaseQuickAdapter<CategoryResponse, BaseViewHolder> {
        CategoryNewAdapter(List list) {
            super(R.layout.item_recyclerview_category_type2, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryResponse item) {
            helper.setText(R.id.tv_category_name, item.getName());
            Glide.with(Objects.requireNonNull(HomeFragment.this.getActivity())).load(item.getUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) helper.getView(R.id.iv_category));
        }
    }

    @OnClick({R.id.rl_search, R.id.iv_scan, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                toActivity(getActivity(), SearchNewsActivity.class, null, false);
                break;
            case R.id.iv_scan:
                if (PermissionUtil.isCamera(getActivity())) {
                    Bundle bundle_camera = new Bundle();
                    bundle_camera.putString("type", "1");
                    toActivity(getActivity(), CaptureActivity.class, bundle_camera, false);
                }
                break;
            case R.id.iv_message:
                toActivity(getActivity(), MessageActivity.class, null, false);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            boolean clear_mall3 = XAUtil.getBoolean("clear_save1", false);
            // 刷新
            if (clear_mall3) {
                if (mPresenter != null) {
                    initData();
                }
                XAUtil.setData4INIT("clear_save1", false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
