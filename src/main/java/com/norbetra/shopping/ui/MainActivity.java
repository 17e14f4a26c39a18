/*
 * Runs the five-tab main screen. A NoScrollViewPager holds one fragment per tab, and a RadioGroup
 * chooses the page. Checking a radio button moves the pager to its index without animation; the
 * circle tab also posts a NotifyCircle event. createFragment supplies the pages and caches them by
 * position. A NotifyChangeHome event checks the matching button, which drives the pager through
 * the same listener.
 */
package com.norbetra.shopping.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyChangeHome;
import com.norbetra.shopping.bean.event.NotifyCircle;
import com.norbetra.shopping.ui.circle.CircleFragment;
import com.norbetra.shopping.ui.home.HomeFragment;
import com.norbetra.shopping.ui.market.MarketNewFragment;
import com.norbetra.shopping.ui.my.MyNewFragment;
import com.norbetra.shopping.ui.store.StoreFragment;
import com.norbetra.shopping.util.PermissionUtil;
import com.norbetra.shopping.widget.NoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rg_group)
    RadioGroup       mRgGroup;

    /**
     * Page cache keyed by position 0 to 4, so a page rebuilt by the adapter gets the same fragment
     * object back instead of a new one.
     */
    private Map<Integer, BaseFragment> mFragments = new HashMap<>();


    @Override
    public int getContentViewRes() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        PermissionUtil.isState(this);

        hideToolbar();
        mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        // With five pages a limit of 4 keeps every created page alive: from page 0 the farthest
        // page, 4, is exactly 4 away.
        mViewPager.setOffscreenPageLimit(4);

        // Checked before the listener is attached, so this initial selection fires no listener;
        // the pager already starts at page 0.
        mRgGroup.check(R.id.rb_home);
        mRgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_home:
                    mViewPager.setCurrentItem(0, false);
                    break;
                case R.id.rb_circle:
                    mViewPager.setCurrentItem(1, false);
                    EventBus.getDefault().post(new NotifyCircle());
                    break;
                case R.id.rb_market:
                    mViewPager.setCurrentItem(2, false);
                    break;
                case R.id.rb_store:
                    mViewPager.setCurrentItem(3, false);
                    break;
                case R.id.rb_my:
                    mViewPager.setCurrentItem(4, false);
                    break;
                default:
                    break;
            }
        });
    }


    private class MainAdapter extends FragmentStatePagerAdapter {

        MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged treat every page as removed and rebuild it; the rebuilt
            // pages come back from mFragments.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }

    /**
     * Returns the cached fragment for the position, creating and caching it on first use; a
     * position outside 0 to 4 returns null and caches nothing.
     */
    public BaseFragment createFragment(int position) {
        BaseFragment fragment = mFragments.get(position);


        if (fragment == null) {
            if (position == 0) {
                fragment = new HomeFragment();
            } else if (position == 1) {
                fragment = new CircleFragment();
            } else if (position == 2) {
                fragment = new MarketNewFragment();
            } else if (position == 3) {
                fragment = new StoreFragment();
            } else if (position == 4) {
                fragment = new MyNewFragment();
            }
            if (fragment != null) {
                mFragments.put(position, fragment);
            }
        }

        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Subscribe
    public void Event(NotifyChangeHome event) {
        if (event.getPosition() == 0) {
            mRgGroup.check(R.id.rb_home);
        } else if (event.getPosition() == 1) {
            mRgGroup.check(R.id.rb_circle);
        } else if (event.getPosition() == 2) {
            mRgGroup.check(R.id.rb_market);
        } else if (event.getPosition() == 3) {
            mRgGroup.check(R.id.rb_store);
        } else if (event.getPosition() == 4) {
            mRgGroup.check(R.id.rb_my);
        }
    }
}
