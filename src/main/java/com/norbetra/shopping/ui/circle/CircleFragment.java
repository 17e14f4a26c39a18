/*
 * Shows three tabs over a ViewPager of three child pages and keeps the tab strip and pager in
 * step. Choosing a tab restyles all titles and moves the pager, and swiping a page selects the
 * matching tab. Pages come from createFragment, which builds each one once and caches it by
 * position in mFragments, so the adapter hands back the same instance each time. Two header icons
 * open search, or open the new-post screen after a login check.
 */
package com.norbetra.shopping.ui.circle;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CircleFragment extends BaseFragment {


    @BindView(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Maps page index 0–2 to its fragment. Nothing here removes entries, so each page is built at
     * most once for this fragment instance.
     */
    private Map<Integer, BaseFragment> mFragments =new HashMap<>();

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_circle;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {

        // The first tab is added already selected, before the listener below exists, so no
        // highlight styling is applied to it at this point.
        mSlidingTabs.addTab(mSlidingTabs.newTab().setCustomView(R.layout.tab_root_circle_layout), true);
        mSlidingTabs.addTab(mSlidingTabs.newTab().setCustomView(R.layout.tab_root_circle_layout));
        mSlidingTabs.addTab(mSlidingTabs.newTab().setCustomView(R.layout.tab_root_circle_layout));
        // MODE_FIXED spreads the three tabs evenly across the strip.
        mSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
        ((TextView) mSlidingTabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).setText("关注");
        ((TextView) mSlidingTabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).setText("推荐");
        ((TextView) mSlidingTabs.getTabAt(2).getCustomView().findViewById(R.id.tv_title)).setText("最新");

        mSlidingTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Resets all three titles to grey, size 16, normal weight, then highlights only
                // the chosen tab. The count 3 must match the tabs added above and getCount in
                // MainAdapter.
                for (int i = 0; i < 3; i++) {
                    ((TextView) mSlidingTabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#cccccc"));
                    ((TextView) mSlidingTabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).setTextSize(16);
                    ((TextView) mSlidingTabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }

                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.tab_circle_select));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextSize(20);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Moves the pager to the tab's index; for example, tab 2 shows page 2, the second
                // news list.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.setAdapter(new MainAdapter(getChildFragmentManager()));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Selecting the tab triggers onTabSelected, which calls setCurrentItem with the
                // page already shown. Because that page is already current, the pager does not
                // report a new selection, and the two listeners do not loop.
                mSlidingTabs.getTabAt(pos).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A limit of 3 is more than any page's neighbours among three pages, so no page is torn
        // down while swiping.
        mViewPager.setOffscreenPageLimit(3);

        // Starts on the middle tab. This fires onTabSelected, which styles the tab and moves the
        // pager to page 1. The next line sets the highlight colour again.
        mSlidingTabs.getTabAt(1).select();
        ((TextView) mSlidingTabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.tab_circle_select));

    }

    @OnClick({R.id.iv_search, R.id.iv_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                toActivity(getActivity(), CircleSearchActivity.class, null, false);
                break;
            case R.id.iv_camera:

                // The new-post screen opens only when needLogin(true) returns true.
                if (needLogin(true)) {
                    toActivity(getActivity(), NewCircleActivity.class, null, false);
                }


                break;
        }
    }

    /**
     * 为当前页创建Fragment
     *
     * @param position 当前页的索引
     * @return Fragment
     */
    public BaseFragment createFragment(int position) {
        // 首先从缓存中获取
        BaseFragment fragment = mFragments.get(position);
        // A position outside 0–2 leaves fragment null. It is returned as null and is not cached.
        if (fragment == null) {
            if(position == 0){
                // Pages 0 and 2 are both CircleNewsFragment, told apart by the argument "1" or
                // "4". Page 1 is the recommend list.
                fragment = CircleNewsFragment.newInstance("1");
            }else{
                if(position == 1){
                    fragment = new CircleRecommendFragment();
                }else{
                    if(position == 2){
                        fragment = CircleNewsFragment.newInstance("4");
                    }
                }
            }
            if (fragment != null) {
                mFragments.put(position, fragment);
            }
        }
        return fragment;
    }

    private class MainAdapter extends FragmentStatePagerAdapter {
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page. getItem then returns
            // the cached fragment for each position.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because each tab sets its own text through its custom view.
            return "";
        }


    }

}
