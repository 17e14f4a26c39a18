/*
 * Binds AuctionDetailsActivity's layout to its fields, looking up each view by id under a root
 * view, and attaches click handlers. There are six clickable views, and every one of them calls
 * the same target.onViewClicked(v). The activity must therefore tell the clicks apart by
 * v.getId(). The binding keeps its own reference to each clicked view. unbind() uses those
 * references to remove the listeners after it has nulled the target's fields, and it may be called
 * only once.
 */
package com.norbetra.shopping.ui.market.auction;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.youth.banner.Banner;

public class AuctionDetailsActivity_ViewBinding implements Unbinder {
    private AuctionDetailsActivity target;

    /**
     * References to the six views that carry click listeners, kept only so that unbind() can
     * detach those listeners after the target's fields are cleared.
     */
    private View tvRemindedView;
    private View tvUserAuctionStatusView;
    private View tvRankCountView;
    private View ivBackView;
    private View ivShareView;
    private View tvAuctionView;

    public AuctionDetailsActivity_ViewBinding(AuctionDetailsActivity target) {
        // Using the decor view as the root means every id below must exist somewhere in the
        // activity's window. The content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AuctionDetailsActivity_ViewBinding(final AuctionDetailsActivity target, View source) {
        this.target = target;

        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'myScrollView'", ScrollView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_itemName, "field 'mTvItemName'", TextView.class);
        // This view is both a field and a click source. The view is looked up once and then cast,
        // so the field and the listener refer to the same instance.
        View view = Utils.findRequiredView(source, R.id.tv_reminded, "field 'mTvReminded' and method 'onViewClicked'");
        target.mTvReminded = Utils.castView(view, R.id.tv_reminded, "field 'mTvReminded'", TextView.class);
        tvRemindedView = view;
        // A debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice, "field 'mTvCurrentPrice'", TextView.class);
        target.mTvParticipatorCount = Utils.findRequiredViewAsType(source, R.id.tv_participatorCount, "field 'mTvParticipatorCount'", TextView.class);
        target.mTvAuctionCount = Utils.findRequiredViewAsType(source, R.id.tv_auctionCount, "field 'mTvAuctionCount'", TextView.class);
        target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
        target.mTvIncreasePrice = Utils.findRequiredViewAsType(source, R.id.tv_increasePrice, "field 'mTvIncreasePrice'", TextView.class);
        target.mTvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_startPrice, "field 'mTvStartPrice'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvItemSize = Utils.findRequiredViewAsType(source, R.id.tv_itemSize, "field 'mTvItemSize'", TextView.class);
        // The user-status text is also clickable. Its clicks reach the same onViewClicked handler
        // as the other five views.
        View view1 = Utils.findRequiredView(source, R.id.tv_userAuctionStatus, "field 'mTvUserAuctionStatus' and method 'onViewClicked'");
        target.mTvUserAuctionStatus = Utils.castView(view1, R.id.tv_userAuctionStatus, "field 'mTvUserAuctionStatus'", TextView.class);
        tvUserAuctionStatusView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list is the project's NoScrollRecyclerView type, not a plain RecyclerView. The cast
        // fails if the layout uses another view class for this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", NoScrollRecyclerView.class);
        target.mRlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'mRlRank'", RelativeLayout.class);
        // The rank count text doubles as a click target and goes through the shared handler.
        View view2 = Utils.findRequiredView(source, R.id.tv_rankCount, "field 'mTvRankCount' and method 'onViewClicked'");
        target.mTvRankCount = Utils.castView(view2, R.id.tv_rankCount, "field 'mTvRankCount'", TextView.class);
        tvRankCountView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countDown, "field 'mTvCountDown'", TextView.class);
        target.mTvCountD = Utils.findRequiredViewAsType(source, R.id.tv_count_d, "field 'mTvCountD'", TextView.class);
        target.mTvCountH = Utils.findRequiredViewAsType(source, R.id.tv_count_h, "field 'mTvCountH'", TextView.class);
        target.mTvCountM = Utils.findRequiredViewAsType(source, R.id.tv_count_m, "field 'mTvCountM'", TextView.class);
        target.mTvCountS = Utils.findRequiredViewAsType(source, R.id.tv_count_s, "field 'mTvCountS'", TextView.class);
        // This field is bound to the view with id tv_userAuctionStatus_end, not to one with a
        // count-down id, so a layout change must keep that id.
        target.mTvCountDownEnd = Utils.findRequiredViewAsType(source, R.id.tv_userAuctionStatus_end, "field 'mTvCountDownEnd'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvLengthen = Utils.findRequiredViewAsType(source, R.id.tv_lengthen, "field 'tvLengthen'", TextView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        // The back, share and auction views have no field in the activity. They are found only so
        // that a click listener can be attached, and their descriptions mention only the method.
        View view3 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_auction, "method 'onViewClicked'");
        tvAuctionView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AuctionDetailsActivity target = this.target;
        // Reading the target into a local and nulling the member first makes a repeated unbind
        // throw, instead of clearing fields on an activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity stops referring to
        // its views after unbind.
        target.myScrollView = null;
        target.mBanner = null;
        target.mTvItemName = null;
        target.mTvReminded = null;
        target.mTvCurrentPrice = null;
        target.mTvParticipatorCount = null;
        target.mTvAuctionCount = null;
        target.mTvDeposit = null;
        target.mTvIncreasePrice = null;
        target.mTvStartPrice = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvGoodsName = null;
        target.mTvItemSize = null;
        target.mTvUserAuctionStatus = null;
        target.mRecyclerView = null;
        target.mRlRank = null;
        target.mTvRankCount = null;
        target.mTvCountDown = null;
        target.mTvCountD = null;
        target.mTvCountH = null;
        target.mTvCountM = null;
        target.mTvCountS = null;
        target.mTvCountDownEnd = null;
        target.rlTitle = null;
        target.tvLengthen = null;
        target.mSwipeRefresh = null;

        // Listener removal uses the binding's own view references, because three of these views
        // have no field on the activity.
        tvRemindedView.setOnClickListener(null);
        tvRemindedView = null;
        tvUserAuctionStatusView.setOnClickListener(null);
        tvUserAuctionStatusView = null;
        tvRankCountView.setOnClickListener(null);
        tvRankCountView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvAuctionView.setOnClickListener(null);
        tvAuctionView = null;
    }
}
