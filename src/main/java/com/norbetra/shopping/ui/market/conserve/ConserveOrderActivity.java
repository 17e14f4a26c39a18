/*
 * Shows a screen of five tabs over a ViewPager of five ConserveOrderFragment pages, each of which
 * receives its position through its arguments. initView sets up the adapter and adds the tab
 * labels in page order. It then links both directions: selecting a tab moves the pager, and
 * settling on a page selects its tab.
 */
package com.norbetra.shopping.ui.market.conserve;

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

public class ConserveOrderActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_conserve_order;
    }

    @Override
    public void initView() {
        setTitle("养护订单");
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit of 5 covers the other four pages on either side, so once a page is created the
        // state adapter never destroys and rebuilds it while swiping.
        viewpager.setOffscreenPageLimit(5);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // Tabs must be added in page-position order, and their count must match getCount, because
        // onPageSelected looks tabs up by position and calls select on the result.
        tabs.addTab(tabs.newTab().setText("全部"));
        tabs.addTab(tabs.newTab().setText("待接单"));
        tabs.addTab(tabs.newTab().setText("待发货"));
        tabs.addTab(tabs.newTab().setText("待付款"));
        tabs.addTab(tabs.newTab().setText("待收货"));
        // Selecting an already selected tab goes to onTabReselected, which does nothing, so the
        // tab and page listeners stop instead of calling each other endlessly.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabs.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selects the first tab at start so that tab and page both begin at position 0.
        tabs.getTabAt(0).select();

    }

    class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int i) {
            // Each call builds a new fragment and passes the page position i under the key "index"
            // in its arguments.
            ConserveOrderFragment fragment = new ConserveOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at five pages, matching the five tabs added in initView.
            return 5;
        }

    }

}
