/*
 * Shows a two-column staggered grid of hot-topic posts. They are loaded through a presenter, using
 * a request built from the stored user id and an index window. The presenter calls back into
 * getCircleSuccess to fill the shared list hotspotBlogsBeanList, and into getArticleCircleSuccess
 * after a like or unlike. Pull-to-refresh, and a return from the detail screen with result 102,
 * both reset the window to 0–10 and reload. Each item loads its main image with Glide and resizes
 * the image view to keep the bitmap's aspect ratio once the view is laid out.
 */
package com.norbetra.shopping.ui.circle;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.CircleNewResponse;
import com.norbetra.shopping.bean.response.CircleResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.presenter.FormPresenter;
import com.norbetra.shopping.presenter.impl.CirclePresenterImpl2;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.CircleArticleView;
import com.norbetra.shopping.widget.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleHotActivity extends BaseActivity implements CircleArticleView {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Index window sent as startIndex and endIndex. Here it is only ever set to 0 and 10. A
     * startIndex of 0 makes the next result replace the list instead of being appended.
     */
    private int startIndex = 0;
    private int endIndex = 10;

    /**
     * Created and attached in initView. All later loads and like requests go through this
     * instance.
     */
    private FormPresenter mPresenter;

    private RecyclerViewAdapter mRecyclerViewAdapter;
    private List<CircleResponse.HotspotsBean> hotspotBlogsBeanList;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_circle_hot;
    }

    @Override
    public void initView() {
        mPresenter = new CirclePresenterImpl2(this);
        mPresenter.onAttach(this);
        setTitle("当下热点");

        mSwipeRefresh.setOnRefreshListener(() -> {

            startIndex = 0;
            endIndex = 10;
            // Passes false, while the first load and the return from details pass true. The
            // presenter decides what the flag means.
            mPresenter.toggleForm(getRequest(), false);

            // The spinner is stopped after a fixed 2000 ms, not when the response arrives.
            new Handler().postDelayed(() -> {
                mSwipeRefresh.setRefreshing(false);
            }, 2000);


        });




        // The adapter is given this same list object. Callbacks that clear or add to it and then
        // call notifyDataSetChanged therefore update the grid directly.
        hotspotBlogsBeanList = new ArrayList<>();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the layout manager from moving items between columns to fill
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerViewAdapter = new RecyclerViewAdapter(hotspotBlogsBeanList);
        // The empty view shows while the list has no items. Its image and text are filled in
        // below, once the adapter has created it.
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        mRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (needLogin(true)) {
                    Intent intent = new Intent(CircleHotActivity.this,CircleDetailsActivity.class);
                    // Reads the tapped post's blogID from the shared list by position. Request
                    // code 101 is matched again in onActivityResult.
                    intent.putExtra("blogID",hotspotBlogsBeanList.get(position).getBlogID());
                    startActivityForResult(intent,101);
                }

            }
        });

        View emptyView = mRecyclerViewAdapter.getEmptyView();
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageDrawable(getResources().getDrawable(R.mipmap.currenthotspot_icon_default));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有当下热点的内容～");

        mPresenter.toggleForm(getRequest(),true);


    }

    /**
     * Builds a new map on each call from the current index window, so callers must set startIndex
     * and endIndex first. The user id falls back to an empty string when none is stored, and type
     * is always 0 here.
     */
    public Map<String, Object> getRequest() {

        Map<String, Object> request = new HashMap<>();

        request.put("userID", XAUtil.getString("user_id", ""));
        request.put("startIndex", startIndex);
        request.put("endIndex", endIndex);
        request.put("type", 0);

        return request;

    }

    @Override
    public void getCircleSuccess(CircleResponse circleResponse) {

        if (circleResponse != null) {
            // With startIndex 0 the old items are dropped first, so a reload replaces the list.
            // Nothing in this class moves startIndex past 0.
            if (startIndex == 0) {
                hotspotBlogsBeanList.clear();
            }
            hotspotBlogsBeanList.addAll(circleResponse.getHotspots());
            mRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // A null response ends load-more and leaves the list as it is.
            mRecyclerViewAdapter.loadMoreEnd();
        }

    }

    @Override
    public void getCircleSuccess(List<CircleNewResponse> circleNewResponses) {

    }

    @Override
    public void getCircleCommentSuccess(EditText etContent, int position, List<CommentsBeanResponse> comments) {

    }

    @Override
    public void getCommentArticleSuccess(String type, int position, ImageView ivZan, TextView tvZanNum) {

    }
    @Override
    public void getArticleCircleSuccess(String type, int position, ImageView ivZan, TextView tvZanNum) {

        // The type is "1" for a like, and any other value is treated as an unlike. This matches
        // the strings sent from the item's click handler.
        if ("1".equals(type)) {
            ToastUtil.showMyToast("点赞成功", this);
            hotspotBlogsBeanList.get(position).setBlogLike("1");
            // The count is stored as a string, so it is parsed, changed by one and stored back;
            // for example, "12" becomes "13". Integer.valueOf throws if the stored count is not
            // numeric.
            hotspotBlogsBeanList.get(position).setBlogLikeCount("" + (Integer.valueOf(hotspotBlogsBeanList.get(position).getBlogLikeCount()) + 1));
            ivZan.setImageResource(R.mipmap.zan_selected_s);
            // The row's own views, passed in from the click handler, are updated directly, so the
            // change shows without rebinding the item.
            tvZanNum.setText(hotspotBlogsBeanList.get(position).getBlogLikeCount());
            tvZanNum.setTextColor(getResources().getColor(R.color.black));


        } else {


            ToastUtil.showMyToast("取消点赞成功", this);
            hotspotBlogsBeanList.get(position).setBlogLike("0");
            hotspotBlogsBeanList.get(position).setBlogLikeCount("" + (Integer.valueOf(hotspotBlogsBeanList.get(position).getBlogLikeCount()) - 1));
            ivZan.setImageResource(R.mipmap.zan_normal_s);
            tvZanNum.setText(hotspotBlogsBeanList.get(position).getBlogLikeCount());
            tvZanNum.setTextColor(getResources().getColor(R.color.color_cccccc));
        }

    }

    @Override
    public void getCommentSuccess() {

    }

    @Override
    public void getAttentionUserSuccess(int position, String attentionUserID, String atentionUserStatus) {

    }

    @Override
    public void getDeleteSuccess() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from index 0 only when returning from request 101 with result code 102. Any
        // other result leaves the list unchanged.
        if (requestCode == 101 && resultCode == 102) {

            startIndex = 0;
            endIndex = 10;
            mPresenter.toggleForm(getRequest(),true);

        }

    }


    /**
     * Binds each post to a grid cell. Its data is the activity's hotspotBlogsBeanList, and the
     * like handler reads back from that list by adapter position.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<CircleResponse.HotspotsBean, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_circle_recommend, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CircleResponse.HotspotsBean item) {

            ((AvatarView) holder.getView(R.id.iv_user_icon)).setAvatar(item.getBlogerImgUrl());
            // "1" shows the author tag on the avatar. Any other value, including null, hides it.
            if ("1".equals(item.getBlogerAuthor())) {

                ((AvatarView) holder.getView(R.id.iv_user_icon)).setAuthorTag(true, 7);
            } else {
                ((AvatarView) holder.getView(R.id.iv_user_icon)).setAuthorTag(false, 7);
            }

            ImageView ivMainImg = holder.getView(R.id.image_item);
            // Tags the view with its current item so that late image callbacks for a recycled view
            // can be recognised.
            ivMainImg.setTag(R.id.image_item, item);

            Glide.with(CircleHotActivity.this).load(item.getMainImageUrl()).apply(ImageUtil.options()).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    // The view was rebound to another item before the load finished, so this image
                    // is dropped.
                    if (ivMainImg.getTag(R.id.image_item) != item) {
                        return;
                    }


                    // The cast requires Glide to deliver a BitmapDrawable for this image.
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    int bmWidth = bitmap.getWidth();
                    int bmHeight = bitmap.getHeight();

                    // Scale the image height to the measured width, keeping the bitmap's aspect ratio
                    ivMainImg.getViewTreeObserver().addOnGlobalLayoutListener(

                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @TargetApi(Build.VERSION_CODES.KITKAT)
                                @Override
                                public void onGlobalLayout() {
                                    // Removed on the first call, so the resize runs once per
                                    // loaded image.
                                    ivMainImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    // Checks the tag again, since the view may have been rebound
                                    // between the load and the next layout pass.
                                    if (ivMainImg.getTag(R.id.image_item) != item) {
                                        return;
                                    }

                                    int width = ivMainImg.getMeasuredWidth();

                                    // Height over width; for example, a 600×900 bitmap gives 1.5,
                                    // so a view measured 300 wide gets a height of 450.
                                    float scale = (float) (bmHeight * 1.0F / bmWidth);
                                    ViewGroup.LayoutParams params = ivMainImg.getLayoutParams();
                                    params.height = (int) (width * scale);
                                    ivMainImg.setLayoutParams(params);


                                }
                            }

                    );



                    // The drawable is set straight away. The height change from the listener takes
                    // effect on the next layout pass.
                    ivMainImg.setImageDrawable(resource);
                }
            });


            holder.setText(R.id.name_item, item.getTitle());
            holder.setText(R.id.tv_user_name, item.getBlogerName());

            // "1" shows the boy icon, "2" the girl icon, and anything else hides the icon. Each
            // branch sets visibility because holders are reused.
            if ("1".equals(item.getBlogerGender())) {
                holder.setVisible(R.id.iv_gender, true);
                holder.setImageResource(R.id.iv_gender, R.mipmap.boy);
            } else {
                if ("2".equals(item.getBlogerGender())) {
                    holder.setVisible(R.id.iv_gender, true);
                    holder.setImageResource(R.id.iv_gender, R.mipmap.girl);
                } else {
                    holder.setVisible(R.id.iv_gender, false);

                }
            }


            TextView tvAttention = holder.getView(R.id.tv_attention);
            // Holders are reused, so each branch sets both the text and the background.
            if ("1".equals(item.getBlogerFocus())) {
                tvAttention.setText("已关注");
                tvAttention.setBackground(getResources().getDrawable(R.drawable.btn_gray_radius08));
            } else {
                tvAttention.setText("关注");
                tvAttention.setBackground(getResources().getDrawable(R.drawable.btn_red_radius08));
            }


            ImageView ivZan = holder.getView(R.id.iv_zan);
            TextView tvZan = holder.getView(R.id.tv_zan_num);
            holder.setText(R.id.tv_zan_num, item.getBlogLikeCount());
            // For the same reuse reason, both branches set the like icon and the count colour.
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

                    if (needLogin(true)) {

                        // Reads the like state from the list at the holder's current adapter
                        // position. If it is "0", it sends "1" to like; any other value, including
                        // null, sends "0" to unlike.
                        if ("0".equals(hotspotBlogsBeanList.get(holder.getAdapterPosition()).getBlogLike())) {

                            mPresenter.showItem(getArticalRequest("1"), "1", holder.getAdapterPosition(), ivZan, tvZan);


                        } else {

                            mPresenter.showItem(getArticalRequest("0"), "0", holder.getAdapterPosition(), ivZan, tvZan);

                        }
                    }
                }

                // Builds the like request from the item captured at bind time plus the stored user
                // id. The type string is the same one passed as showItem's second argument.
                private Map<String, Object> getArticalRequest(String type) {

                    Map<String, Object> request = new HashMap<>();
                    request.put("userID", XAUtil.getString("user_id", ""));
                    request.put("blogID", item.getBlogID());
                    request.put("type", type);
                    return request;

                }
            });
        }
    }

}
