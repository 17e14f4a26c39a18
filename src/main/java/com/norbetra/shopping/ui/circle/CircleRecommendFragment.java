/*
 * Shows a paged two-column feed of recommended circle posts, with a horizontal strip of hotspot
 * posts above it. A presenter does the loading and reports back through the CircleArticleView
 * callbacks. initView wires the lists and asks for the first page. Pull-to-refresh, result 102
 * from the details screen and NotifyCircle events reset the cursor (startIndex and sinceID) and
 * ask again, while load-more asks for the next page with the current cursor. getCircleSuccess
 * replaces the lists on the first page after a reset, appends on later pages and moves sinceID to
 * the last blog ID it received. Like clicks in a row go to the presenter, and
 * getArticleCircleSuccess updates that row's model and views in place.
 */
package com.norbetra.shopping.ui.circle;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyCircle;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.CircleNewResponse;
import com.norbetra.shopping.bean.response.CircleResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.presenter.FormPresenter;
import com.norbetra.shopping.presenter.impl.CirclePresenterImpl2;
import com.norbetra.shopping.view.CircleArticleView;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.GlideRoundTransform;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.AvatarView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.MyScrollview;
import com.norbetra.shopping.widget.ScrollHorizonRecyclerView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Several of the CircleArticleView callbacks below have empty bodies because this screen only uses
 * the feed result and the like result.
 */
public class CircleRecommendFragment extends BaseFragment implements CircleArticleView {

    @BindView(R.id.scroll_view)
    MyScrollview myScrollview;

    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_hot) // 热点列表
            ScrollHorizonRecyclerView recyclerViewHot;
    @BindView(R.id.ll_hotspot)
    LinearLayout llHotspot;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Set in initView, not in createPresenter, so createPresenter returns whatever this field
     * holds when it is called, which is null before initView has run.
     */
    private FormPresenter mPresenter;
    private List<CircleResponse.RecommendsBean> mRecommendsBeanList;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private HotspotAdapter hotspotAdapter;
    /**
     * Counts successful pages since the last reset; only a value of 0 makes the next result clear
     * the feed and replace the hotspots.
     */
    private int startIndex = 0;
    /**
     * Paging cursor sent with each request: "0" asks for the start of the feed, and otherwise it
     * holds the blog ID of the last row received.
     */
    private String sinceID="0";

    private List<CircleResponse.HotspotsBean> hotBeanList;
    /**
     * The first NotifyCircle event always reloads; later events reload only when they ask for it.
     */
    private boolean isFirst = true;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_circle_recommend;
    }

    @Override
    public void initView() {
        // The presenter is created and attached before any listener below can call toggleForm on
        // it.
        mPresenter = new CirclePresenterImpl2(this);
        mPresenter.onAttach(getActivity());
        // A refresh resets the cursor so that the response replaces the feed instead of being
        // appended to it.
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            sinceID="0";
            mPresenter.toggleForm(getRequest(), false);
            // The spinner is hidden after a fixed 2000 ms, whether or not the response has arrived
            // by then.
            new Handler().postDelayed(() -> {
                mSwipeRefresh.setRefreshing(false);
            }, 2 * 1000);
        });
        mRecommendsBeanList = new ArrayList<>();
        // Two staggered vertical columns, so rows can differ in height to match their resized main
        // images.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerViewAdapter = new RecyclerViewAdapter(mRecommendsBeanList);

        // Load-more leaves startIndex and sinceID as they are, so the server returns the page
        // after the last blog shown and it is appended.
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> {
            // loadMore data
            mPresenter.toggleForm(getRequest(), false);
        }, mRecyclerView);
        mRecyclerViewAdapter.setHeaderAndEmpty(true);
        // 关闭item变化动画
        mRecyclerView.getItemAnimator().setChangeDuration(0L);
        // Stable ids rely on getItemId in RecyclerViewAdapter below.
        mRecyclerViewAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Maps the library's loading, failed and ended footer states to views inside
        // load_end_view.
        mRecyclerViewAdapter.setLoadMoreView(new LoadMoreView() {
            @Override public int getLayoutId() {
                return R.layout.load_end_view;
            }

            @Override protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });
        mRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The details screen opens only when needLogin(true) returns true; request code
                // 101 lets onActivityResult reload the feed when the screen returns 102.
                if(needLogin(true)){
                    Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                    // The click position indexes mRecommendsBeanList directly, and that row's blog
                    // ID goes to the details screen as the "blogID" extra.
                    intent.putExtra("blogID",mRecommendsBeanList.get(position).getBlogID());
                    startActivityForResult(intent,101);
                }
            }
        });

        // getCircleSuccess clears and refills this same list instance, so hotspotAdapter always
        // sees the current hotspots.
        hotBeanList = new ArrayList<>();
        recyclerViewHot.setHasFixedSize(true);
        FullyLinearLayoutManager manager1 = new FullyLinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHot.setLayoutManager(manager1);
        // Keeps the horizontal strip out of nested scrolling with its parents.
        recyclerViewHot.setNestedScrollingEnabled(false);
        hotspotAdapter = new HotspotAdapter(hotBeanList);
        // Exempts the first two items from the adapter's item animation.
        hotspotAdapter.setNotDoAnimationCount(2);
        recyclerViewHot.setAdapter(hotspotAdapter);
        llHotspot.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(needLogin(true)){
                    toActivity(getActivity(), CircleHotActivity.class, null, false);
                }

            }
        });
        // Unlike feed clicks, this opens the details screen through toActivity with a Bundle and
        // no request code, so coming back does not reload the feed.
        hotspotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(needLogin(true)){
                    Bundle bundle = new Bundle();
                    bundle.putString("blogID",hotBeanList.get(position).getBlogID());
                    toActivity(getActivity(), CircleDetailsActivity.class, bundle, false);
                }
            }
        });

        // The first page is requested only after both adapters are in place, so getCircleSuccess
        // has lists and views to fill.
        mPresenter.toggleForm(getRequest(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request 101 from a feed click and result 102 restarts paging; any other
        // result leaves the feed as it is.
        if(requestCode == 101 && resultCode == 102){
            startIndex = 0;
            sinceID="0";
            mPresenter.toggleForm(getRequest(), false);
        }
    }

    /**
     * Builds a header with its own hotspot strip and points hotBeanList, hotspotAdapter and
     * llHotspot at the header's versions. After it runs, getCircleSuccess fills the header strip
     * instead of the bound one, and the header is added above the feed rows.
     */
    private void addHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_circle_hotspots, mRecyclerView, false);

        RecyclerView mRecyclerViewHot = headView.findViewById(R.id.recycler_view_hot);

        hotBeanList = new ArrayList<>();
        mRecyclerViewHot.setHasFixedSize(true);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewHot.setLayoutManager(manager);
        hotspotAdapter = new HotspotAdapter(hotBeanList);
        hotspotAdapter.setNotDoAnimationCount(2);
        mRecyclerViewHot.setAdapter(hotspotAdapter);
        llHotspot = headView.findViewById(R.id.ll_hotspot);
        llHotspot.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(needLogin(true)){
                    toActivity(getActivity(), CircleHotActivity.class, null, false);
                }

            }
        });
        hotspotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("blogID",hotBeanList.get(position).getBlogID());
                toActivity(getActivity(), CircleDetailsActivity.class, bundle, false);
            }
        });

        mRecyclerViewAdapter.addHeaderView(headView);
    }

    /**
     * Built anew on every call, so each request carries sinceID as it stands at that moment; the
     * user ID comes from the stored "user_id" value and is empty when none is stored.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("sinceID", sinceID);//获得最后一个blogId标记
        map.put("limited", "10");//每次请求返回十个内容
        map.put("type", 0); //  推荐为0
        return map;
    }

    /**
     * Handles both first pages and load-more pages, told apart by startIndex.
     */
    @Override
    public void getCircleSuccess(CircleResponse s) {
        // A null response or one with no recommendations ends paging and shows the empty view
        // only when no earlier pages are on screen.
        if (s != null && s.getRecommends().size()>0) {
            // First page since a reset: old rows are dropped and the hotspots are replaced, and
            // the hotspot bar is hidden when the server sent none.
            if(startIndex==0){
                mRecommendsBeanList.clear();

                hotBeanList.clear();
                hotBeanList.addAll(s.getHotspots());
                hotspotAdapter.notifyDataSetChanged();

                if(hotBeanList.size()!=0){
                    llHotspot.setVisibility(View.VISIBLE);
                }else{
                    llHotspot.setVisibility(View.GONE);
                }
            }
            if(s.getRecommends().isEmpty()){
                mRecyclerViewAdapter.loadMoreEnd();
            }else{
                // Moves the cursor to the last row of this page; for example, a page ending with
                // blog ID "857" makes the next load-more send sinceID "857".
                sinceID = s.getRecommends().get(s.getRecommends().size()-1).getBlogID();
                mRecommendsBeanList.addAll(s.getRecommends());
                // Lets the footer trigger the next load-more when the user reaches the end again.
                mRecyclerViewAdapter.loadMoreComplete();
            }

            // The empty view depends on the whole feed, not on this page alone.
            if(mRecommendsBeanList.size()!=0){
                llEmpty.setVisibility(View.GONE);
            }else{
                llEmpty.setVisibility(View.VISIBLE);
            }

            // A full refresh is used because rows may have been both cleared and appended.
            mRecyclerViewAdapter.notifyDataSetChanged();
            // Any later result is now appended; for example, after a reset the first page sets
            // this to 1, and each load-more page adds one more.
            startIndex++;
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
            llEmpty.setVisibility(mRecommendsBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The list-shaped circle result is not used by this screen.
     */
    @Override
    public void getCircleSuccess(List<CircleNewResponse> s) {

    }

    /**
     * Follow, comment, comment-like and delete results need no handling here, so these callbacks
     * do nothing.
     */
    @Override
    public void getAttentionUserSuccess(int position, String state, String focusID) {

    }

    @Override
    public void getCircleCommentSuccess(EditText editText, int position, List<CommentsBeanResponse> s) {

    }

    @Override
    public void getCommentSuccess() {

    }

    /**
     * With isNotify values false, false, true in turn, the first event reloads because it is the
     * first, the second is ignored and the third reloads.
     */
    @Subscribe
    public void Event(NotifyCircle circle) {
        if(isFirst){
            startIndex = 0;
            sinceID="0";
            mPresenter.toggleForm(getRequest(), false);
            isFirst = false;
        }else{
            if (circle.isNotify()) {
                startIndex = 0;
                sinceID="0";
                mPresenter.toggleForm(getRequest(), false);
            }
        }

    }

    /**
     * State "1" marks the row liked and adds one to its string count, for example "12" becomes
     * "13". Any other state unlikes it and subtracts one. Integer.valueOf throws
     * NumberFormatException if the stored count is not a plain integer.
     */
    @Override
    public void getArticleCircleSuccess(String state, int position, ImageView zan, TextView zanCount) {
        if ("1".equals(state)) {
            mRecommendsBeanList.get(position).setBlogLike("1");
            mRecommendsBeanList.get(position).setBlogLikeCount(
                    ((Integer.valueOf(mRecommendsBeanList.get(position).getBlogLikeCount()) + 1) + ""));
            zan.setImageResource(R.mipmap.zan_selected_s);
            zanCount.setText(mRecommendsBeanList.get(position).getBlogLikeCount() + "");
            zanCount.setTextColor(getResources().getColor(R.color.black));
            // The stored flag is cleared before the dialog is shown, so the task dialog appears
            // once per setting of the flag; NotifyRefreshMy is posted so that subscribers can
            // refresh.
            if (XAUtil.getBoolean("blog_task_dialog", false)) {
                XAUtil.setData4INIT("blog_task_dialog", false);
                EventBus.getDefault().post(new NotifyRefreshMy());
                CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_task, (dialogView, dialog) -> {
                    // The dialog cannot be cancelled, so tv_sure is the only way to close it, and
                    // closing it also clears the stored task message.
                    dialog.setCancelable(false);
                    ((TextView) dialogView.findViewById(R.id.tv_message)).setText(XAUtil.getString("blog_zan_point_task_dialog", ""));
                    ((TextView) dialogView.findViewById(R.id.tv_sure)).setText("圈子点赞成功");
                    dialogView.findViewById(R.id.tv_sure).setOnClickListener((view) -> {
                        dialog.dismiss();
                        XAUtil.setData4INIT("blog_zan_point_task_dialog", "");
                    });
                }).show();
            }else {
                ToastUtil.showMyToast("点赞成功", getActivity());
            }


        } else {
            // Any state other than "1" is treated as an unlike.
            ToastUtil.showMyToast("取消点赞成功", getActivity());
            mRecommendsBeanList.get(position).setBlogLike("0");
            mRecommendsBeanList.get(position).setBlogLikeCount(
                    ((Integer.valueOf(mRecommendsBeanList.get(position).getBlogLikeCount()) - 1) + ""));
            zan.setImageResource(R.mipmap.zan_normal_s);
            zanCount.setText(mRecommendsBeanList.get(position).getBlogLikeCount() + "");
            zanCount.setTextColor(getResources().getColor(R.color.color_cccccc));
        }

    }

    @Override
    public void getCommentArticleSuccess(String state, int position, ImageView zanIcon, TextView zanCount) {

    }

    @Override
    public void getDeleteSuccess() {

    }

    /**
     * Binds each RecommendsBean of the shared mRecommendsBeanList to a card with the author, main
     * image, title, gender, like count and follow label.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<CircleResponse.RecommendsBean, BaseViewHolder> {

        RecyclerViewAdapter(List<CircleResponse.RecommendsBean> items) {
            super(R.layout.item_recyclerview_circle_recommend, items);
        }

        // setHasStableIds(true) needs an id per row; without one every row has NO_ID and a reload crashes.
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled holders are bound again here, so every view state is set in both branches to
         * avoid showing values left over from another row.
         */
        @Override
        protected void convert(BaseViewHolder holder, CircleResponse.RecommendsBean item) {
            ((AvatarView) holder.getView(R.id.iv_user_icon)).setAvatar(item.getBlogerImgUrl());
            if ("1".equals(item.getBlogerAuthor())) {
                ((AvatarView) holder.getView(R.id.iv_user_icon)).setAuthorMark(true, 7);
            } else {
                ((AvatarView) holder.getView(R.id.iv_user_icon)).setAuthorMark(false, 7);
            }

            //加载圈子大图
            ImageView ivMainImg = (ImageView) holder.getView(R.id.image_item);
            // Tagging the image view with the item it is bound to lets late image loads and layout
            // passes detect that the view now shows a different row.
            ivMainImg.setTag(R.id.image_item, item);
            Glide.with(getActivity())
                    .load(item.getMainImageUrl())
                    .apply(ImageUtil.options())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> glideAnimation) {
                            // The image arrived after this view was rebound to another item, so it
                            // is dropped.
                            if (ivMainImg.getTag(R.id.image_item) != item) {
                                return;
                            }
                            // Assumes the loaded drawable is a BitmapDrawable and reads its pixel
                            // size for the aspect ratio.
                            final Bitmap b = ((BitmapDrawable) resource).getBitmap();
                            //等比缩放图片
                            final int bh = b.getHeight();
                            final int bw = b.getWidth();
                            // The height is set only after layout, when the view's measured width
                            // is known.
                            ivMainImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                @TargetApi(Build.VERSION_CODES.KITKAT)
                                public void onGlobalLayout() {
                                    // The listener is removed at once so that the height is set
                                    // only once per load.
                                    ivMainImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (ivMainImg.getTag(R.id.image_item) != item) {
                                        return;
                                    }
                                    int vWidth = ivMainImg.getMeasuredWidth();
                                    ViewGroup.LayoutParams mVideoLayoutParams =  ivMainImg.getLayoutParams();
                                    // Height scales with the bitmap's aspect ratio; for example, a
                                    // 600x900 bitmap in a 300 px wide view gives 300 * 1.5 = 450
                                    // px.
                                    int videoH = (int)(vWidth * (bh * 1.0f/bw));
                                    mVideoLayoutParams.height = videoH;
                                    ivMainImg.setLayoutParams(mVideoLayoutParams );
                                }
                            });

                            ivMainImg.setImageDrawable(resource);
                        }
                    });


            holder.setText(R.id.name_item, item.getTitle());

            holder.setText(R.id.tv_user_name, item.getBlogerName());

            // Gender "1" shows the boy icon and "2" the girl icon; any other value hides the icon.
            if ("1".equals(item.getBlogerGender())) {
                holder.setVisible(R.id.iv_gender,true);
                holder.setImageResource(R.id.iv_gender, R.mipmap.boy);
            } else if("2".equals(item.getBlogerGender())) {
                holder.setVisible(R.id.iv_gender,true);
                holder.setImageResource(R.id.iv_gender, R.mipmap.girl);
            } else {
                holder.setVisible(R.id.iv_gender,false);
            }

            ImageView ivZan = (ImageView) holder.getView(R.id.iv_zan);
            TextView tvZan = (TextView) holder.getView(R.id.tv_zan_num);
            holder.setText(R.id.tv_zan_num, item.getBlogLikeCount());
            if ("1".equals(item.getBlogLike())) {
                holder.setImageResource(R.id.iv_zan, R.mipmap.zan_selected_s);
                holder.setTextColor(R.id.tv_zan_num, getResources().getColor(R.color.black));
            } else {
                holder.setImageResource(R.id.iv_zan, R.mipmap.zan_normal_s);
                holder.setTextColor(R.id.tv_zan_num, getResources().getColor(R.color.color_cccccc));
            }
            holder.getView(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(needLogin(true)){
                        // Reads the model at the holder's current position, so the like state
                        // reflects updates made by getArticleCircleSuccess. A row whose flag is
                        // "0" sends a like ("1"), and any other value, including null, sends an
                        // unlike ("0").
                        if ("0".equals(mRecommendsBeanList.get(holder.getAdapterPosition()).getBlogLike())) {
                            mPresenter.showItem(getArticalRequest("1"), "1", holder.getAdapterPosition(), ivZan, tvZan);
                        } else {
                            mPresenter.showItem(getArticalRequest("0"), "0", holder.getAdapterPosition(), ivZan, tvZan);
                        }
                    }

                }

                // Uses the item captured when this row was bound, while the position and views
                // passed to showItem come from the holder at click time.
                private Map<String, Object> getArticalRequest(String type) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userID", XAUtil.getString("user_id", ""));//用户Id
                    map.put("blogID", item.getBlogID());//圈子Id
                    map.put("type", type);//点赞/取消点赞
                    return map;
                }
            });
            TextView attentionText = (TextView) holder.getView(R.id.tv_attention);

            // Only "1" shows the followed label on a gray background; any other value shows the
            // follow prompt on red.
            if ("1".equals(item.getBlogerFocus())) {
                attentionText.setText("已关注");
                attentionText.setBackground(getResources().getDrawable(R.drawable.btn_gray_radius08));
            } else {
                attentionText.setText("关注");
                attentionText.setBackground(getResources().getDrawable(R.drawable.btn_red_radius08));
            }
        }
    }

    /**
     * Binds each hotspot to a thumbnail that Glide loads with a GlideRoundTransform using a 4 dp
     * radius.
     */
    class HotspotAdapter extends BaseQuickAdapter<CircleResponse.HotspotsBean, BaseViewHolder> {

        public HotspotAdapter(List<CircleResponse.HotspotsBean> items) {
            super(R.layout.item_recyclerview_hotspots, items);
        }

        @Override protected void convert(BaseViewHolder holder, CircleResponse.HotspotsBean o) {
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(getActivity(), UiUtil.dip2px(4));
            glideRoundTransform.setExceptCorner(false, false, false, false);
            RequestOptions options = new RequestOptions();
            options.transform(glideRoundTransform);
            Glide.with(getActivity())
                    .load(o.getMainImageUrl())
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.iv_hot));
        }
    }
}
