/*
 * Shows the goods released in one month, grouped by release date, with a collect toggle on each
 * item; each date group holds its own nested list. newInstance stores year and month in the
 * arguments, and initView turns them into the mTime key, sends the first request and builds the
 * outer list. getRequest works out the day range from mTime, and each successful response replaces
 * the whole list. Adding or removing a collect, or coming back from a goods page with result 102,
 * reloads the month with the same request.
 */
package com.norbetra.shopping.ui.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.CalendarGoodsResponse;
import com.norbetra.shopping.presenter.CalendarGoodsPresenter;
import com.norbetra.shopping.presenter.impl.GoodsCollectPresenterImpl;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.CalendarGoodsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历里面的item
 */
public class CalendarGoodsFragment extends BaseFragment implements CalendarGoodsView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CalendarGoodsPresenter mPresenter;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Shared by reference with the outer adapter; RecyclerViewItemAdapter compares its size with
     * its own group number to find the last group.
     */
    private List<CalendarGoodsResponse> mGoodsResponseList;
    /**
     * Year followed by a two-digit month: year Y and "3月" give Y then "03".
     */
    private String mTime;

    /**
     * month is passed as display text and may carry the 月 suffix, which initView strips.
     */
    public static CalendarGoodsFragment newInstance(int year, String month) {
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putString("month", month);
        CalendarGoodsFragment fragment = new CalendarGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_calendar_goods;
    }

    @Override
    public void initView() {
        mPresenter = new GoodsCollectPresenterImpl(this);
        // The presenter is attached to the hosting activity, not to this fragment.
        mPresenter.onAttach(getActivity());

        assert getArguments() != null;
        int year = getArguments().getInt("year");
        String month = getArguments().getString("month");
        // Strips the suffix and pads to two digits: "9月" becomes "09", while "12月" stays "12".
        month = month.replaceAll("月", "");
        if (month.length() == 1) {
            month = "0" + month;
        }
        mTime = year + month;
        mPresenter.loadCalendarGoods(getRequest());

        //初始化RecyclerView
        mGoodsResponseList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewAdapter = new RecyclerViewAdapter(mGoodsResponseList);
        //设置空布局视图
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);


        //设置空布局视图
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        // The shared empty layout gets a white background, a calendar icon and this month's
        // message.
        LinearLayout ll_empty = emptyView.findViewById(R.id.ll_empty);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rili));
        ll_empty.setBackgroundResource(R.color.white);
        tv_empty.setText("本月没有发售的商品～");
    }

    /**
     * Requests days startDate through 31 of mTime. If the first six characters of
     * TimeUtil.getTime() equal mTime, startDate is characters 6 to 8 of that string; for any other
     * month it is "0".
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", mTime);
        if (mTime.equals(TimeUtil.getTime().substring(0, 6))) {
            map.put("startDate", TimeUtil.getTime().substring(6, 8));
        } else {
            map.put("startDate", "0");
        }
        map.put("endDate", "31");
        map.put("userID", XAUtil.getString("user_id", ""));
        return map;
    }

    @Override
    public void getCalendarGoodsSuccess(List<CalendarGoodsResponse> calendarGoodsResponseList, int requestCode) {

    }

    @Override
    public void getCalendarGoodsSuccess(List<CalendarGoodsResponse> calendarGoodsResponseList) {
        // A null result keeps the old list; otherwise the new list fully replaces it, so a reload
        // after a collect change shows the fresh status.
        if (calendarGoodsResponseList != null) {
            if (mGoodsResponseList.size() > 0) {
                mGoodsResponseList.clear();
            }
            mGoodsResponseList.addAll(calendarGoodsResponseList);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each outer row is one release date, with its own nested list of items.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<CalendarGoodsResponse, BaseViewHolder> {

        RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_calendar_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CalendarGoodsResponse item) {
            helper.setText(R.id.tv_releaseDate, item.getReleaseDate());

            // The nested adapter gets a copy of the items; the click handler reads from
            // item.getItems() itself, which holds the same elements in the same order.
            ArrayList<CalendarGoodsResponse.ItemsBean> itemsBeans = new ArrayList<>(item.getItems());

            RecyclerView recyclerViewItem = helper.getView(R.id.recyclerView_item);
            recyclerViewItem.setHasFixedSize(true);
            recyclerViewItem.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Passes the 1-based group number so the nested adapter can tell whether it belongs to
            // the last group.
            RecyclerViewItemAdapter recyclerViewItemAdapter = new RecyclerViewItemAdapter(itemsBeans, helper.getAdapterPosition() + 1);
            recyclerViewItem.setAdapter(recyclerViewItemAdapter);
            recyclerViewItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                    Intent intent = new Intent(getActivity(), MarketGoodsActivity.class);
                    intent.putExtra("itemID", item.getItems().get(position).getItemID());
                    // Request code 101; onActivityResult reloads the month when the goods page
                    // returns 102.
                    startActivityForResult(intent, 101);
                }
            });
        }
    }

    class RecyclerViewItemAdapter extends BaseQuickAdapter<CalendarGoodsResponse.ItemsBean, BaseViewHolder> {

        private List mItemsBeanList;
        private int position;

        RecyclerViewItemAdapter(List data, int position) {
            super(R.layout.item_recyclerview_calendar_goods_item, data);
            mItemsBeanList = data;
            this.position = position;
        }

        @Override
        protected void convert(BaseViewHolder helper, CalendarGoodsResponse.ItemsBean item) {
            // The divider is hidden only on the last item of the last group: with 3 groups, only
            // the final row of group 3 loses its line.
            if (mGoodsResponseList.size() == position && mItemsBeanList.size() == helper.getAdapterPosition() + 1) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }
            Glide.with(getActivity())
                    .load(item.getImgUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_itemName, item.getItemName());
            helper.setText(R.id.tv_auction_money, item.getPrice());

            String collectStatus = item.getCollectStatus();

            LinearLayout llCollectStatus = helper.getView(R.id.ll_collectStatus);
            TextView tvCollectStatus = helper.getView(R.id.tv_collectStatus);
            ImageView ivCollectStatus = helper.getView(R.id.iv_collectStatus);
            // "0" means not collected; any other value, including null, is shown as collected.
            if ("0".equals(collectStatus)) {
                tvCollectStatus.setText("收藏");
                tvCollectStatus.setTextColor(Color.parseColor("#999999"));
                ivCollectStatus.setImageResource(R.mipmap.calendar_icon_collection_normal);
            } else {
                tvCollectStatus.setText("已收藏");
                tvCollectStatus.setTextColor(Color.parseColor("#e12b43"));
                ivCollectStatus.setImageResource(R.mipmap.calendar_icon_collection_selected);
            }
            llCollectStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts on the status captured when the row was bound; the success callbacks
                    // reload the list, which rebinds each row with its new status.
                    if ("0".equals(collectStatus)) {
                        mPresenter.addCollect(getRequestCollect());
                    } else {
                        mPresenter.deleteCollect(getRequestCollect());
                    }
                }

                // Identifies the goods by item ID and model ID, with type fixed at "1", for the
                // stored user.
                private Map<String, Object> getRequestCollect() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("itemID", item.getItemID());
                    map.put("modelID", item.getModelID());
                    map.put("type", "1");
                    map.put("userID", XAUtil.getString("user_id", ""));
                    return map;
                }
            });
        }
    }

    /**
     * Both success callbacks reload the whole month so that each row's collect state is refreshed.
     */
    @Override
    public void getAddCollectSuccess() {
        ToastUtil.showMyToast("收藏成功", getActivity());
        mPresenter.loadCalendarGoods(getRequest());
    }

    /**
     * Only shows a toast; the list stays as it was.
     */
    public void getAddCollectError() {
        ToastUtil.showMyToast("收藏失败", getActivity());
    }

    @Override
    public void getDeleteCollectSuccess() {
        ToastUtil.showMyToast("取消收藏", getActivity());
        mPresenter.loadCalendarGoods(getRequest());
    }

    @Override
    public void getDeleteCollectError() {
        ToastUtil.showMyToast("取消失败", getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.loadCalendarGoods(getRequest());
        }
    }

}
