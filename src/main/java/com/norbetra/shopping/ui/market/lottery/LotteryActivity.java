/*
 * Shows the lottery screen as a tab strip over a view pager. Position 0 is the past-draws page,
 * and each later position p shows the lottery at index p - 1 of mLotteryResponseList. initView
 * builds the fixed past tab, links tabs and pager so selecting either one moves the other, and
 * asks the presenter for lotteries. getLotterySuccess fills the list, adds one tab per lottery,
 * requests past draws and only then installs the adapter. Pages come from createFragment, which
 * picks a fragment class by status string and caches it per position; getLotteryPastSuccess shows
 * the empty view when both lists are empty.
 */
package com.norbetra.shopping.ui.market.lottery;

import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.LotteryPastResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;
import com.norbetra.shopping.presenter.LotteryPresenter;
import com.norbetra.shopping.presenter.impl.LotteryPresenterImpl;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.view.LotteryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryActivity extends BaseActivity implements LotteryView {

    /**
     * Fragment cache keyed by pager position, so createFragment hands back the same instance
     * whenever the adapter asks for that position again, including after POSITION_NONE forces the
     * pages to be rebuilt.
     */
    private Map<Integer, BaseFragment> mFragments = new HashMap<>();

    private LotteryPresenter mPresenter;

    @BindView(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Current lotteries in tab order. Its size plus one is both the tab count and the page count,
     * the extra slot being the past-draws page at index 0.
     */
    private List<LotteryResponse> mLotteryResponseList = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        // Returns the presenter built in initView; the field is null until initView has run.
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_lottery;
    }

    @Override
    public void initView() {
        // The presenter is created and attached before any request, because getLotteries at the
        // end of this method and every callback below go through it.
        mPresenter = new LotteryPresenterImpl(this);
        mPresenter.onAttach(this);

        setTitle("抽奖");
        // The past-draws tab is added already selected; it is the only tab until getLotterySuccess
        // appends one tab per lottery after it.
        mSlidingTabs.addTab(mSlidingTabs.newTab().setCustomView(R.layout.tab_root_lottery_layout), true);
        ((TextView) mSlidingTabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).setText("往期\n查看");
        mSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
        mSlidingTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // reset every tab to the unselected look
                for (int j = 0; j < mLotteryResponseList.size() + 1; j++) {
                    ((TextView) mSlidingTabs.getTabAt(j).getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Unselected titles get a 53dp height while the selected one below gets 56dp,
                    // so the active tab stands slightly taller than the rest.
                    params1.height = UiUtil.dip2px(53);
                    ((TextView) mSlidingTabs.getTabAt(j).getCustomView().findViewById(R.id.tv_title)).setLayoutParams(params1);
                    ((TextView) mSlidingTabs.getTabAt(j).getCustomView().findViewById(R.id.tv_title)).setBackgroundColor(getResources().getColor(R.color.activity_bg));
                }


                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
                tab.getCustomView().findViewById(R.id.tv_title).setBackground(getResources().getDrawable(R.mipmap.select_red_bg));
                // Moves the pager from the tab; onPageSelected does the reverse, so a tap and a
                // swipe both keep the tab strip and the pages in step.
                mViewPager.setCurrentItem(tab.getPosition());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = UiUtil.dip2px(56);
                tab.getCustomView().findViewById(R.id.tv_title).setLayoutParams(params);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab, which runs onTabSelected and restyles the
                // strip. The indices line up because both the tabs and the pages hold the past
                // page at 0.
                mSlidingTabs.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((TextView) mSlidingTabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) mSlidingTabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).setBackground(getResources().getDrawable(R.mipmap.select_red_bg));
        // Requests the current lotteries; their tabs and the pager adapter are added later in
        // getLotterySuccess.
        mPresenter.getLotteries(true);

        // highlight the first tab
        TabLayout.Tab tab = mSlidingTabs.getTabAt(0);

        // Uses the same bound as onTabSelected, list size plus one, which equals the tab count as
        // long as one tab exists per list entry plus the past tab.
        for (int j = 0; j < mLotteryResponseList.size() + 1; j++) {
            ((TextView) mSlidingTabs.getTabAt(j).getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.height = UiUtil.dip2px(53);
            ((TextView) mSlidingTabs.getTabAt(j).getCustomView().findViewById(R.id.tv_title)).setLayoutParams(params1);
            ((TextView) mSlidingTabs.getTabAt(j).getCustomView().findViewById(R.id.tv_title)).setBackgroundColor(getResources().getColor(R.color.activity_bg));
        }
        ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
        tab.getCustomView().findViewById(R.id.tv_title).setBackground(getResources().getDrawable(R.mipmap.select_red_bg));
        mViewPager.setCurrentItem(tab.getPosition());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = UiUtil.dip2px(56);
        tab.getCustomView().findViewById(R.id.tv_title).setLayoutParams(params);
    }

    /**
     * Paging window for the past-draws request, sent as startIndex 0 and endIndex 10.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("startIndex", 0);
        map.put("endIndex", 10);
        return map;
    }

    @Override
    public void getLotterySuccess(List<LotteryResponse> lotteryResponses) {
        // Past draws are requested on every current-lottery result, a null one included, so
        // getLotteryPastSuccess can still decide whether to show the empty view.
        mPresenter.getPastLotteries(getRequest());
        if (lotteryResponses != null) {
            if (mLotteryResponseList.size() > 0) {
                mLotteryResponseList.clear();
            }
            mLotteryResponseList.addAll(lotteryResponses);
            for (int i = 0; i < mLotteryResponseList.size(); i++) {
                mSlidingTabs.addTab(mSlidingTabs.newTab().setCustomView(R.layout.tab_root_lottery_layout));
                // The status picks the caption: the date, a newline and a status suffix. The span
                // given to setPositionSpannable runs from 0 to the length minus the suffix length.
                // For example, a 5-character date with the 4-character suffix makes s 10
                // characters long and the span 0 to 6, which is the date plus the newline. A
                // status outside "0" to "3" sets no caption here.
                switch (lotteryResponses.get(i).getStatus()) {
                    case "0":    //即将开始

                        String s = lotteryResponses.get(i).getDate() + "\n即将开始";
                        ((TextView) mSlidingTabs.getTabAt(i + 1).getCustomView().findViewById(R.id.tv_title)).setText(UiUtil.setPositionSpannable(s, 0,
                                s.length() - 4, 0.78f));
                        break;
                    case "1":    //进行中
                        String s1 = lotteryResponses.get(i).getDate() + "\n进行中";
                        ((TextView) mSlidingTabs.getTabAt(i + 1).getCustomView().findViewById(R.id.tv_title)).setText(UiUtil.setPositionSpannable(s1, 0,
                                s1.length() - 3, 0.78f));

                        // jump to the running lottery's page
                        int j = i;
                        // Posted instead of called directly because the adapter is only set after
                        // this loop; the posted run comes after this method returns, when the
                        // pager has its pages. If several lotteries are running, the last one
                        // posted decides the page.
                        new Handler().postDelayed(() -> {
                            mViewPager.setCurrentItem(j + 1);
                        }, 0);

                        break;
                    case "2":    //已开奖
                    case "3":    //已开奖
                        String s2 = lotteryResponses.get(i).getDate() + "\n已开奖";
                        ((TextView) mSlidingTabs.getTabAt(i + 1).getCustomView().findViewById(R.id.tv_title)).setText(UiUtil.setPositionSpannable(s2, 0,
                                s2.length() - 3, 0.78f));
                        break;
                }
            }
            // The adapter is set only after all tabs exist, so getCount, which reads the list
            // size, matches the tab count.
            mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
            // Keeps every page alive off screen. With 3 lotteries the limit is 4, which covers all
            // 4 pages including the past page.
            mViewPager.setOffscreenPageLimit(mLotteryResponseList.size() + 1);
        } else {
            // A null result still installs the adapter, leaving only the past-draws page.
            mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
            mViewPager.setOffscreenPageLimit(1);
        }

    }

    @Override
    public void getLotteryPastSuccess(List<LotteryPastResponse> lotteryPastResponses) {
        // The empty view replaces the tabs and pager only when neither list has entries; past
        // draws alone keep the normal layout.
        if (lotteryPastResponses == null || lotteryPastResponses.size() == 0) {
            if (mLotteryResponseList.size() == 0) {
                mSlidingTabs.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void getSubLotterySuccess() {

    }

    @Override
    public void getUnsubLotterySuccess() {

    }

    @Override
    public void getUserLotterySuccess() {

    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse documentUrlResponse) {

    }

    /**
     * Builds or reuses the fragment for a pager position. Position 0 is always the past page, and
     * position p reads the lottery at p - 1, so position 2 shows list entry 1. A status outside
     * "0" to "3" returns null and caches nothing, so the next call tries again.
     */
    public BaseFragment createFragment(int position) {
        BaseFragment fragment = mFragments.get(position);

        if (fragment == null) {
            if (position == 0) {
                fragment = new LotteryPastFragment();
            } else {
                switch (mLotteryResponseList.get(position - 1).getStatus()) {
                    case "0":    //即将开始
                        fragment = LotteryBeginFragment.newInstance(mLotteryResponseList.get(position - 1));
                        break;
                    case "1":    //进行中
                        // Only the running-lottery page receives the launching intent's
                        // showTaskDialog flag and its point extra; without the flag it gets false
                        // and an empty point.
                        if (getIntent().getBooleanExtra("showTaskDialog", false)) {
                            fragment = LotteryUnderwayFragment.newInstance(position - 1, mLotteryResponseList.get(position - 1), true,
                                    getIntent().getStringExtra("point"));
                        } else {
                            fragment = LotteryUnderwayFragment.newInstance(position - 1, mLotteryResponseList.get(position - 1), false, "");
                        }

                        break;
                    case "2":    //已开奖
                    case "3":
                        fragment = LotteryOverFragment.newInstance(mLotteryResponseList.get(position - 1));
                        break;
                }
            }
            if (fragment != null) {
                mFragments.put(position, fragment);
            }

        }
        return fragment;
    }

    private class MainAdapter extends FragmentStatePagerAdapter {

        MainAdapter(FragmentManager fm) {
            super(fm);
        }

        // always rebuild pages when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;

        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            // One page per lottery plus the past page at 0.
            return mLotteryResponseList.size() + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tabs carry their own captions in custom views and are not linked to this adapter, so
            // page titles stay empty.
            return "";
        }
    }

}
