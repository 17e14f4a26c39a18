/*
 * Shows the user's orders as four swipeable pages, one OrderFragment per tab, and each fragment
 * receives its tab position as the "index" argument. The tabs are added by hand and kept in step
 * with the pager by two listeners: selecting a tab moves the page, and changing the page selects
 * the tab. No presenter is created.
 */
package com.norbetra.shopping.ui.my.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;

/**
 * 我的订单：四个tab（进行中、待付款、待发货、待收货），每页是一个OrderFragment，页序号以"index"传给它。
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab order must match OrderFragment's "index" → order status mapping.
     */
    private static final String[] TITLES = {"进行中", "待付款", "待发货", "待收货"};

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        setTitle("我的订单");

        viewpager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With four pages, every page falls inside the offscreen range, so each fragment is kept
        // once created instead of being destroyed on a swipe.
        viewpager.setOffscreenPageLimit(TITLES.length);

        tabs.setTabMode(TabLayout.MODE_FIXED);
        for (String title : TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a tab that is already selected goes to onTabReselected, which does
                // nothing, so this listener and onTabSelected do not keep calling each other.
                tabs.getTabAt(position).select();
            }
        });
        // Starts on the first tab, 进行中.
        tabs.getTabAt(0).select();
    }

    class PagerAdapter extends FragmentStatePagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call, and the adapter calls this again only when a
            // page has to be recreated. Example: position 2, the 待发货 tab, gets index 2.
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from TITLES, so the number of pages always matches the number
            // of tabs.
            return TITLES.length;
        }
    }
}
