/*
 * Shows one store's header and a four-tab pager of that store's pages. initView reads the store ID
 * from the launching intent, builds the presenter and the pager, then asks the presenter for store
 * info. The presenter answers through getStoreInfoSuccess, which fills in the header's background,
 * logo and name. Each page is a StoreDetailsFragment given its tab index and the same store ID,
 * and the tab strip and the pager select each other, so either one can change the page.
 */
package com.norbetra.shopping.ui.store;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.StoreDetailsResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.presenter.StoreDetailContract;
import com.norbetra.shopping.presenter.impl.StoreDetailPresenter;
import com.norbetra.shopping.view.StoreDetailView;
import com.norbetra.shopping.ui.market.SearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺详情 Activity
 */
public class StoreDetailsActivity extends BaseActivity implements StoreDetailView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.iv_shopping_car)
    ImageView mIvShoppingCar;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.iv_store)
    ImageView mIvStore;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private StoreDetailContract mPresenter;
    /**
     * Read from the intent's "storeID" extra and null when that extra is absent; it is then passed
     * on as null to the search screen, the request map and every page.
     */
    private String mStoreID;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_store_details;
    }

    @Override
    public void initView() {
        hideToolbar();
        // The store ID is read before initViewPage because the pages copy it into their arguments,
        // and initViewPage runs before the request because it creates the presenter.
        mStoreID = getIntent().getStringExtra("storeID");
        initViewPage();
        mPresenter.loadStoreInfo(getRequest(), false);
    }

    /**
     * Builds the store-info request, a map with a single "storeID" entry, which may hold null.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeID", mStoreID);
        return map;
    }

    private void initViewPage() {
        mPresenter = new StoreDetailPresenter(this);
        mPresenter.onAttach(this);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // The offscreen limit set below is four and there are four pages, so every page stays
        // attached once created and switching tabs does not rebuild a page or repeat its first
        // load.
        mViewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置预加载
        mViewpager.setOffscreenPageLimit(4);
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // The tab order must match the page indices the fragment switches on: 0 to 2 are goods
        // grids and 3 is the review list.
        mTabs.addTab(mTabs.newTab().setText("首页"));
        mTabs.addTab(mTabs.newTab().setText("新品"));
        mTabs.addTab(mTabs.newTab().setText("活动"));
        mTabs.addTab(mTabs.newTab().setText("评价"));
        // Tab and page listeners select each other, and the exchange stops after one round because
        // re-selecting the current tab or page does not fire onTabSelected or onPageSelected
        // again.
        mTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Selects the first tab explicitly so that the strip and the pager start together on page
        // 0.
        mTabs.getTabAt(0).select();
    }

    /**
     * Back closes the screen, search opens SearchActivity with the store ID, and the cart icon
     * opens ShoppingCartActivity with no extras.
     */
    @OnClick({R.id.iv_back, R.id.rl_search, R.id.iv_shopping_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                Bundle bundle = new Bundle();
                bundle.putString("storeID", mStoreID);
                toActivity(this, SearchActivity.class, bundle, false);
                break;
            case R.id.iv_shopping_car:
                toActivity(this, ShoppingCartActivity.class, null, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void getStoreInfoSuccess(StoreInfoResponse entity) {
        // The background goes into a SimpleTarget rather than an ImageView because it becomes the
        // title bar's background drawable, and it is set only once Glide delivers the drawable.
        Glide.with(this).load(entity.getBackgroundUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                mRlTitle.setBackground(drawable);
            }
        });
        Glide.with(this).load(entity.getLogoUrl()).into(mIvStore);
        mTvStoreName.setText(entity.getStoreName());
    }

    @Override
    public void getStoreAllSuccess(List<StoreDetailsResponse> entity) {

    }

    @Override
    public void getStoreEstimateSuccess(List<StoreEstimateResponse> entity) {

    }

    /**
     * getItem creates a new StoreDetailsFragment for a position and passes the position as "index"
     * along with the store ID. The fragment's setArguments override copies both into fields that
     * decide its layout and its requests.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            StoreDetailsFragment fragment = new StoreDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putString("storeID", mStoreID);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the four tabs added in initViewPage, or the tabs and pages stop lining
            // up.
            return 4;
        }

    }
}
