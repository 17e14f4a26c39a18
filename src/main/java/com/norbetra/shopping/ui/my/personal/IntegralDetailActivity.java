/*
 * Points detail screen with two fixed tabs, income then expense, over a ViewPager of two
 * IntegralDetailFragment pages. Each page gets its position through the "index" argument. A tab
 * selection moves the pager, and a page change selects the matching tab, so the two stay in step.
 * Selecting the current tab again reaches only the empty reselect callback, so the two listeners
 * do not loop.
 */
package com.norbetra.shopping.ui.my.personal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;

public class IntegralDetailActivity extends BaseActivity {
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
        return R.layout.activity_integral_detail;
    }

    @Override
    public void initView() {
        setTitle("积分明细");
        // The cast assumes the TabLayout's first child is the LinearLayout strip holding the tab
        // views. Dividers are drawn only between tabs.
        LinearLayout linearLayout = (LinearLayout) tabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.addTab(tabs.newTab().setText("收入"));
        tabs.addTab(tabs.newTab().setText("支出"));
        // keep tabs and pages in sync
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
        viewpager.setAdapter(new IntegralDetailActivity.PagerAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions line up because the adapter's page order matches the order in which
                // the tabs were added.
                tabs.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 is above the one neighbour page, so both fragments stay alive while
        // switching.
        viewpager.setOffscreenPageLimit(2);
        // Pager and tabs both start at position 0.
        tabs.getTabAt(0).select();

    }

    class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }



        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call. Index 0 is the income page and 1 the expense
            // page, matching the tab order.
            IntegralDetailFragment integralDetailFragment = new IntegralDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            integralDetailFragment.setArguments(bundle);
            return integralDetailFragment;
        }

        @Override
        public int getCount() {
            // Must match the two tabs added in initView, or onPageSelected would reach a tab that
            // does not exist.
            return 2;
        }
    }
}
