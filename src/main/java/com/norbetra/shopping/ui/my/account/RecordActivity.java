/*
 * Shows trade records in two tabs, "购买" and "出售". Each page is a RecordFragment whose "index"
 * argument is its position, 0 or 1. A tab listener moves the pager, and a page listener selects
 * the matching tab, so swiping and tapping stay in sync. No presenter is used.
 */
package com.norbetra.shopping.ui.my.account;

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

public class RecordActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {
        setTitle("交易记录");

        PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mPagerAdapter);
        viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With two pages, a limit of 2 keeps both fragments alive while the other one is shown.
        viewpager.setOffscreenPageLimit(2);

        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.addTab(tabs.newTab().setText("购买"));
        tabs.addTab(tabs.newTab().setText("出售"));
        // A tapped tab moves the pager to the same position.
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

        // A swiped page selects the matching tab. Each listener only sets the other to the same
        // position, so the two stay aligned.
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

        // Opens on the first tab.
        tabs.getTabAt(0).select();
    }

    class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is made for each requested position; "index" is 0 or 1 and tells it
            // which list to show.
            RecordFragment recordFragment = new RecordFragment();
            Bundle         bundle         = new Bundle();
            bundle.putInt("index",position);
            recordFragment.setArguments(bundle);

            return recordFragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs added in initView, or the listeners would ask for a
            // position that does not exist.
            return 2;
        }
    }
}
