/*
 * Shows a calendar of goods for sale, with a horizontal RecyclerView of month tabs above a
 * ViewPager that holds one CalendarGoodsFragment per month. The tab strip and the pager share
 * currPosition as the selected month index. initView attaches the presenter, builds the tab labels
 * and the pager, and then asks the presenter for goods for two months. The tab adapter is built
 * only inside a one-time global-layout callback, once the strip's width is known, and that
 * callback posts a Handler message that scrolls the strip and sets the year title. A tab click
 * switches the pager, and each page change scrolls the strip, redraws the tab highlight and
 * updates the title.
 */
package com.norbetra.shopping.ui.market;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.CalendarGoodsResponse;
import com.norbetra.shopping.presenter.CalendarGoodsPresenter;
import com.norbetra.shopping.presenter.impl.GoodsCollectPresenterImpl;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.CalendarGoodsView;
import com.norbetra.shopping.widget.SelfViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarSellActivity extends BaseActivity implements CalendarGoodsView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.viewPager)
    SelfViewPager mViewPager;
    private RecyclerViewAdapter adapterRecycler;
    /**
     * Filled by calcuMonth as {startYear, startMonth, 2, tab count, tab count minus today's
     * month}.
     */
    private int[] mMonths;
    private LinearLayoutManager linearLayoutManager;
    private int recyclerViewWidth;
    /**
     * Index of the selected month, shared by the pager and the tab strip; onBindViewHolder
     * highlights only the tab at this index.
     */
    private int currPosition;
    private int[] mYearAndMonth;
    private CalendarGoodsPresenter mPresenter;
    private CalendarPagerAdapter adapter;
    private int startYear, startMonth;
    /**
     * One slot per request index: "0" when the presenter returned goods and "1" when it returned
     * none, so the index must stay within 0 to 6.
     */
    private String[] stringBoolean = new String[7];

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_calendar_sell;
    }

    @Override
    public void initView() {
        // The presenter must exist before initData, because initData calls it right away.
        mPresenter = new GoodsCollectPresenterImpl(this);
        mPresenter.onAttach(this);
        initViewPage();
        initData();
    }

    private void initData() {
        List<String> yearMonth = new ArrayList<>();
        // The first six characters of TimeUtil.getTime are used as the "yyyyMM" key of the current
        // month, and the second entry is derived from it by TimeUtil.getNextMonthAgo.
        yearMonth.add(TimeUtil.getTime().substring(0, 6));
        yearMonth.add(TimeUtil.getNextMonthAgo(yearMonth.get(0)));
        // The second argument is the month's index; it comes back as position in
        // getCalendarGoodsSuccess.
        mPresenter.loadCalendarGoodsByDay(getRequest(yearMonth.get(0)), 0);
        mPresenter.loadCalendarGoodsByDay(getRequest(yearMonth.get(1)), 1);
    }

    public Map<String, Object> getRequest(String time) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("time", time);
        // Only the month equal to the getTime prefix starts at today's day, taken from characters
        // 6 to 8; any other month starts at "0". Every month uses endDate "31" whatever its
        // length.
        if (time.equals(TimeUtil.getTime().substring(0, 6))) {
            map.put("startDate", TimeUtil.getTime().substring(6, 8));
        } else {
            map.put("startDate", "0");
        }
        map.put("endDate", "31");
        map.put("userID", XAUtil.getString("user_id", ""));
        return map;
    }

    /**
     * Month labels built by initViewPage and read both by the tab adapter and by the pager's
     * getItem.
     */
    final List<String> list = new ArrayList<>();

    private void initViewPage() {
        mMonths = calcuMonth();
        int firstMonth = mMonths[1];
        // One label per tab. For example, with startMonth 11 and two tabs, (11+0)%12 gives "11月"
        // and (11+1)%12 is 0, which maps to "12月".
        for (int i = 0; i < mMonths[3]; i++) {
            if ((firstMonth + i) % 12 == 0) {
                list.add("12月");
            } else {
                list.add((firstMonth + i) % 12 + "月");
            }
        }
        adapter = new CalendarPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // mMonths[2] is always 2, so the first page is the tab count minus 2; with two tabs that
        // is page 0.
        mViewPager.setCurrentItem(mMonths[3] - mMonths[2]);
        mViewPager.setCanLeftScroll(false);
        mViewPager.setCanRightScroll(false);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                View firstView = linearLayoutManager.findViewByPosition(firstVisibleItem);
                int left = 0;
                if (firstView != null) {
                    left = firstView.getLeft();
                }
                // Integer division happens before the float conversion. Example: with a width of
                // 1000 each step is 200, so with the first visible tab 0 at left 0 and position 1,
                // dis = 200 - 0 + (1 - 0 - 3) * 200 = -200.
                float width = recyclerViewWidth / 5;
                int dis = (int) (width - Math.abs(left) + (position - firstVisibleItem - 3) * width);
                mRecyclerView.smoothScrollBy(dis, 10);
                // Rebinds every tab so the highlight in onBindViewHolder follows currPosition,
                // which is set on the next line.
                adapterRecycler.notifyDataSetChanged();
                currPosition = position;
                mYearAndMonth = adapter.getYearAndMonth(currPosition);
                setTitle(mYearAndMonth[0] + "年");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onGlobalLayout() {
                // Removing the listener makes this run only once, on the first layout pass.
                mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                recyclerViewWidth = mRecyclerView.getMeasuredWidth();
                // The adapter is created only now, because each ViewHolder sizes itself from
                // recyclerViewWidth, which is 0 before measurement. onPageSelected and the handler
                // also rely on the manager and adapter set here.
                adapterRecycler = new RecyclerViewAdapter(CalendarSellActivity.this, list);
                linearLayoutManager = new LinearLayoutManager(CalendarSellActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setNestedScrollingEnabled(false);
                currPosition = mMonths[3] - mMonths[2];
                mRecyclerView.setAdapter(adapterRecycler);
                // The message is handled after this callback returns, so the scroll runs once the
                // adapter is attached.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity. It must
     * only get messages after the layout callback has set linearLayoutManager.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Scrolls to currPosition + 5. The title shows the year at currPosition.
            linearLayoutManager.scrollToPosition(currPosition + 5);
            int[] yearAndMonth = adapter.getYearAndMonth(currPosition);
            setTitle(yearAndMonth[0] + "年");
        }
    };

    private int[] calcuMonth() {
        String time = TimeUtil.getTime();
        // Takes the year from characters 0 to 4 and the month from characters 4 to 6 of getTime,
        // so that string must start with yyyyMM.
        startYear = Integer.valueOf(time.substring(0, 4));
        startMonth = Integer.valueOf(time.substring(4, 6));
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd");
        int year = Integer.parseInt(sdf.format(date).split(" ")[0]);
        int month = Integer.parseInt(sdf.format(date).split(" ")[1]);
        // Counts months from startMonth through today's month and adds 2. Example: startMonth 5 in
        // the same year with today's month 5 gives -12 + 7 + 5 + 2 = 2.
        int length = (year - startYear - 1) * 12 + (12 - startMonth) + month + 2;
        return new int[]{startYear, startMonth, 2, length, length - month};
    }

    @Override
    public void getCalendarGoodsSuccess(List<CalendarGoodsResponse> calendarGoodsResponseList) {

    }

    @Override
    public void getCalendarGoodsSuccess(List<CalendarGoodsResponse> calendarGoodsResponseList, int position) {
        // An empty list marks the month "1" and a non-empty list marks it "0"; the position is the
        // index passed in initData.
        if (calendarGoodsResponseList.size() > 0) {
            stringBoolean[position] = "0";
        } else {
            stringBoolean[position] = "1";
        }
    }

    @Override
    public void getAddCollectSuccess() {

    }

    public void getAddCollectError() {

    }

    @Override
    public void getDeleteCollectSuccess() {

    }

    @Override
    public void getDeleteCollectError() {

    }

    /**
     * Supplies the month pages. The count is fixed at 2, so only positions 0 and 1 are built, each
     * from its label in list.
     */
    class CalendarPagerAdapter extends FragmentStatePagerAdapter {
        int afterMonth = 36;

        public CalendarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return CalendarGoodsFragment.newInstance(getYearAndMonth(position)[0], list.get(position));
        }

        //根据position算出对应的年和月
        public int[] getYearAndMonth(int position) {
            int tempYear;
            int tempMonth;
            // Example: with startMonth 11, position 1 gives 12, which is treated as December of
            // startYear. Position 2 gives 13, which becomes month 1 of startYear + 1.
            int sumOfMonth = startMonth + position;//起始month加上滑动的偏移量
            tempYear = startYear + sumOfMonth / 12;//求年份
            if (sumOfMonth % 12 == 1) {//求月份
                tempMonth = 1;
            } else if (sumOfMonth % 12 == 0) {//余数为0时为12月
                tempMonth = 12;
                tempYear = tempYear - 1;//月份为12时，前面除的时候会进1，这里要减1
            } else {
                tempMonth = sumOfMonth % 12;
            }
            return new int[]{tempYear, tempMonth};
        }

        //根据年和月求出对应的position
        public int getPosition(int[] yearAndMonth) {
            int year = yearAndMonth[0];
            int month = yearAndMonth[1];
            int sumOfMonth = 0;
            // A month in startYear at or before startMonth gives position 0.
            if (year == startYear) {
                if (month > startMonth) {
                    sumOfMonth = month - startMonth;
                } else {
                    sumOfMonth = 0;//在这里设置当跳转日期小于起始日期时的处理方式。
                }
            } else {
                // Inverse of getYearAndMonth. Example: with startMonth 11, February of startYear +
                // 1 gives 0 + 1 + 2 = 3, and getYearAndMonth(3) returns that same month. Years
                // before startYear give negative results.
                sumOfMonth = (year - startYear - 1) * 12 + (12 - startMonth) + month;
            }
            return sumOfMonth;
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private Context context;
        private List<String> data;

        public RecyclerViewAdapter(Context context, List<String> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_calendar, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.name.setText(data.get(position));
            // Both branches set text color, background and height, so a recycled view never keeps
            // the selected styling.
            if (position == currPosition) {
                holder.name.setTextColor(Color.parseColor("#f5f5f5"));
                holder.name.setBackground(getResources().getDrawable(R.color.select_tab));
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.height = UiUtil.dip2px(43);
                holder.name.setLayoutParams(mParams);
            } else {
                holder.name.setTextColor(Color.parseColor("#999999"));
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.height = UiUtil.dip2px(40);
                holder.name.setLayoutParams(mParams);
                holder.name.setBackgroundColor(getResources().getColor(R.color.activity_bg));

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. setCurrentItem fires
                    // onPageSelected when the page changes, and that redraws the strip.
                    currPosition = position;
                    mViewPager.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView name;//月份

            public ViewHolder(View itemView) {
                super(itemView);
                // 设置item的宽高
                itemView.setLayoutParams(new ViewGroup.LayoutParams(recyclerViewWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
                name = (TextView) itemView.findViewById(R.id.month);
            }
        }
    }
}
