/*
 * Shows a user's profile page, for either the signed-in user or someone else, and lets the viewer
 * follow, unfollow or chat with that user. On start it reads the signed-in ID from stored settings
 * and the viewed ID from the launching intent, then asks the presenter for profile data. When
 * getPersonalInfoSuccess is called back, it fills the header, the counters, the follow button and
 * a three-column post grid. Follow changes go through the presenter, and each success triggers a
 * fresh load. Chat first makes sure the IM client is connected, logging in with stored or freshly
 * fetched IM credentials.
 */
package com.norbetra.shopping.ui.my.personal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.presenter.PersonalPresenter;
import com.norbetra.shopping.presenter.impl.UserInfoPresenter;
import com.norbetra.shopping.view.AttentionView;
import com.norbetra.shopping.im.EaseChatActivity;
import com.norbetra.shopping.ui.circle.CircleDetailsActivity;
import com.norbetra.shopping.ui.circle.NewCircleActivity;
import com.norbetra.shopping.ui.market.AllInformationActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.Util;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.AvatarView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.ChatUserBean;
import com.hyphenate.easeui.utils.cache.UserCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心 - 个人主页
 */


public class PersonalActivity extends BaseActivity implements AttentionView {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.iv_compile)
    ImageView ivCompile;
    @BindView(R.id.img_user_icon)
    AvatarView imgUserIcon;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.imageview_tips)
    ImageView imageviewTips;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_attention_btn)
    TextView tvAttentionBtn;
    @BindView(R.id.tv_chat_btn)
    TextView tvChatBtn;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created and attached in initView; every profile load, follow change and IM account fetch
     * goes through it, and its results come back through the AttentionView callbacks below.
     */
    private PersonalPresenter mPresenter;
    /**
     * The signed-in user's ID, read with an empty default, so the equals calls on it never meet a
     * null receiver.
     */
    private String userID;
    /**
     * The viewed user's ID from the intent extra; if the extra is absent it is null,
     * userID.equals(null) is false, and the page behaves as another user's profile.
     */
    private String browseUserID;

    /**
     * The adapter holds mBlogImagesBeanList itself, so the grid changes by mutating that list and
     * calling notifyDataSetChanged.
     */
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private List<PersonalInfoResponse.BlogImagesBean> mBlogImagesBeanList;
    /**
     * Holds the profile's user type; "0" makes the button offer a follow, and any other value
     * makes it offer an unfollow behind a confirm dialog.
     */
    private String mAttentionStatus;
    /**
     * The viewed user's IM account from the last profile load; it stays null until then, and the
     * chat button refuses to act while it is empty.
     */
    private String extraUserName;

    /**
     * Returns whatever mPresenter holds at the moment of the call; the presenter itself is built
     * and attached in initView.
     */
    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView() {
        // The presenter must be built and attached before loadPersonalInfo at the end of this
        // method uses it.
        mPresenter = new UserInfoPresenter(this);
        mPresenter.onAttach(this);
        hideToolbar();
        userID = XAUtil.getString("user_id", "");
        browseUserID = getIntent().getStringExtra("browseUserID");
        recyclerView.setHasFixedSize(true);
        // Three vertical spans, matching the position modulo 3 margin choice in the adapter's
        // convert.
        StaggeredGridLayoutManager s = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(s);
        mBlogImagesBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mBlogImagesBeanList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // The empty view shows while the list is empty; its image and text are customised below.
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, recyclerView);
        recyclerView.setAdapter(mRecyclerViewAdapter);
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        Drawable drawable = getResources().getDrawable(R.mipmap.dongtai_icon_default);
        imageView.setImageDrawable(drawable);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);

        // On the owner's own profile, the edit icon is shown and the follow and chat bar is
        // hidden, and the empty text is worded for the owner; on others' profiles the empty text
        // is worded about the viewed user.
        if (userID.equals(browseUserID)) {
            browseUserID = userID;
            ivCompile.setVisibility(View.VISIBLE);
            llAttention.setVisibility(View.GONE);
            tv_empty.setText("还没有发表过动态～");
        } else {
            tv_empty.setText("他还没有发表过动态～");
        }
        // The first load; the same request is sent again after a follow change and on return from
        // the edit or post screens.
        mPresenter.loadPersonalInfo(getRequest());

    }

    /**
     * Builds the profile request from the viewer's ID and the viewed user's ID.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", userID);
        map.put("browseUserID", browseUserID);
        return map;

    }

    /**
     * finds is "1" to follow and "0" to unfollow, as the click handler passes it; focusUserID is
     * always the viewed user.
     */
    private Map<String, Object> getAttentionRequest(String finds) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", userID);
        map.put("focusUserID", browseUserID);
        map.put("type", finds);
        return map;
    }

    /**
     * 获取个人信息成功
     */
    @Override
    public void getPersonalInfoSuccess(List<PersonalInfoResponse> list) {
        // A null list is ignored, and only the first response is used.
        if (list != null) {
            PersonalInfoResponse response = list.get(0);
            if (response != null) {
                extraUserName = response.getEasemobAccount();
                // Stores the viewed user's name and picture in the user cache under their IM
                // account.
                UserCacheManager.save(extraUserName, response.getUserName(), response.getUserPicture());
                imgUserIcon.setAvatar(response.getUserPicture());
                // Only author "1" shows the article badge and article count.
                if ("1".equals(response.getAuthor())) {
                    imageviewTips.setVisibility(View.VISIBLE);
                    tvArticle.setVisibility(View.VISIBLE);
                } else {
                    imageviewTips.setVisibility(View.GONE);
                    tvArticle.setVisibility(View.GONE);
                }
                // The background image is loaded only for a non-empty URL; otherwise the layout's
                // own background stays.
                if (!TextUtils.isEmpty(response.getBackgroundUrl())) {
                    Glide
                            .with(this)
                            .load(response.getBackgroundUrl())
                            .apply(ImageUtil.options())
                            .into(ivBg);
                }
                tvConstellation.setText(response.getUserConstellation());
                String userName = response.getUserName();
                tvUserName.setText(userName);
                // Gender "1" shows the boy icon and "2" the girl icon; any other value hides the
                // icon with INVISIBLE, which keeps its space in the layout.
                if ("1".equals(response.getUserGender())) {
                    ivGender.setImageDrawable(this.getResources().getDrawable(R.mipmap.boy));
                } else if ("2".equals(response.getUserGender())) {
                    ivGender.setImageDrawable(this.getResources().getDrawable(R.mipmap.girl));
                } else {
                    ivGender.setVisibility(View.INVISIBLE);
                }

                // For example, an age of 25 shows as "25岁".
                tvUserAge.setText(response.getUserAge() + "岁");
                tvSign.setText(response.getUserSignature());
                tvVip.setText(response.getBuyerLevel());
                tvGrade.setText(response.getSellerLevel());
                Glide
                        .with(this)
                        .load(response.getBuyerLevelLogoUrl())
                        .apply(ImageUtil.options())
                        .into(ivVip);
                Glide
                        .with(this)
                        .load(response.getSellerLevelLogoUrl())
                        .apply(ImageUtil.options())
                        .into(ivGrade);
                // Each counter is two lines, a bold number over a 12sp label; for example, focus 8
                // gives "8" on one line and "关注" below it.
                SpannableStringBuilder focusUser = new SpanUtils()
                        .append(response.getFocus() + "\n")
                        .setBold()
                        .append("关注")
                        .setFontSize(ConvertUtils.sp2px(12))
                        .create();
                SpannableStringBuilder fans = new SpanUtils()
                        .append(response.getFans() + "\n")
                        .setBold()
                        .append("粉丝")
                        .setFontSize(ConvertUtils.sp2px(12))
                        .create();
                SpannableStringBuilder blog = new SpanUtils()
                        .append(response.getBlog() + "\n")
                        .setBold()
                        .append("动态")
                        .setFontSize(ConvertUtils.sp2px(12))
                        .create();
                SpannableStringBuilder poiint = new SpanUtils()
                        .append(response.getPoint() + "\n")
                        .setBold()
                        .append("积分")
                        .setFontSize(ConvertUtils.sp2px(12))
                        .create();
                tvAttention.setText(focusUser);
                tvFans.setText(fans);
                tvDynamic.setText(blog);
                tvIntegral.setText(poiint);
                tvArticle.setText(response.getArticleCount() + "\n文章");
                // Saved so that the follow button's later tap knows whether to follow or to ask
                // before unfollowing.
                mAttentionStatus = response.getUserType();
                if ("0".equals(mAttentionStatus)) {
                    tvAttentionBtn.setText("关注");
                    tvAttentionBtn.setBackgroundResource(R.drawable.btn_red_radius19);
                } else {
                    tvAttentionBtn.setText("已关注");
                    tvAttentionBtn.setBackgroundResource(R.drawable.btn_gray_radius19);
                }


                // Clearing first stops a reload from appending the posts a second time.
                if (mBlogImagesBeanList.size() != 0) {
                    mBlogImagesBeanList.clear();
                }

                // On the owner's own profile, a null entry goes first; the adapter draws it as the
                // new-post tile, and every post moves one position later.
                if (userID.equals(browseUserID)) {
                    mBlogImagesBeanList.add(null);
                }
                mBlogImagesBeanList.addAll(list.get(0).getBlogs());
                mRecyclerViewAdapter.notifyDataSetChanged();

            }

        }

    }

    /**
     * 关注/取消用户成功
     */
    @Override
    public void getAttentionUserSuccess(String finds) {
        // Result 102 tells a caller that opened this page for a result that the follow state
        // changed; this page's own onActivityResult reloads on the same code.
        setResult(102);
        if ("0".equals(finds)) {
            ToastUtil.showMyToast("取消关注成功", this);
        } else {
            ToastUtil.showMyToast("关注成功", this);
        }
        // Reloads so that the button and counters reflect the server's new state.
        mPresenter.loadPersonalInfo(getRequest());
    }

    @Override
    public void getImAcoontSuccess(ServiceAccontResponse response) {
        // Saving the credentials lets the next chat tap log in directly, without fetching them
        // again.
        XAUtil.setData4INIT("easemob_account", response.getAccount());
        XAUtil.setData4INIT("easemob_psd", response.getPassword());
        toLoginIm(response.getAccount(), response.getPassword());
    }

    /**
     * One handler for all listed views, switched on the view ID.
     */
    @OnClick({R.id.iv_compile, R.id.tv_attention, R.id.tv_fans, R.id.tv_integral, R.id.tv_article, R.id.tv_dynamic, R.id.tv_attention_btn, R.id.tv_chat_btn, R.id.ic_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.iv_compile:                   //编辑资料
                Intent intent = new Intent(this, PersonalCompileActivity.class);
                // Request code 101; a result of 102 from this screen makes onActivityResult reload
                // the profile.
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_attention:                 //关注
                Bundle bundleAttention = new Bundle();
                // Type 0 opens the viewed user's following list, and type 1 below opens their fans
                // list.
                bundleAttention.putInt("type", 0);
                bundleAttention.putString("browseUserID", browseUserID);
                toActivity(this, AttentionActivity.class, bundleAttention, false);
                break;
            case R.id.tv_fans:                      //粉丝
                Bundle bundleFans = new Bundle();
                bundleFans.putInt("type", 1);
                bundleFans.putString("browseUserID", browseUserID);
                toActivity(this, AttentionActivity.class, bundleFans, false);
                break;
            case R.id.tv_integral:                  //积分
                // The points page opens only on the viewer's own profile; on other profiles the
                // tap does nothing.
                if (userID.equals(browseUserID)) {
                    toActivity(this, IntegralActivity.class, null, false);
                }
                break;
            case R.id.tv_article:                   //文章
                Bundle bundle = new Bundle();
                bundle.putString("browseUserID", browseUserID);
                toActivity(this, AllInformationActivity.class, bundle, false);
                break;
            case R.id.tv_dynamic:                   //动态
                // Tapping the post counter does nothing.
                break;
            case R.id.tv_attention_btn:                 //关注/取关
                // A not-yet-followed user is followed at once, while an unfollow needs
                // confirmation in a dialog that cannot be cancelled, so only its two buttons close
                // it.
                if ("0".equals(mAttentionStatus)) {
                    mPresenter.attentionUser(getAttentionRequest("1"), "1");
                } else {
                    CommDialogUtil.showCommDialog(this, R.layout.dialog_attention, (view1, dialog) -> {
                        dialog.setCancelable(false);
                        view1.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                        view1.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                            mPresenter.attentionUser(getAttentionRequest("0"), "0");
                            dialog.dismiss();
                        });
                    }).show();
                }
                break;
            case R.id.tv_chat_btn:              //发消息
                // With no IM account from the profile load, there is no chat partner to open.
                if(TextUtils.isEmpty(extraUserName)) {
                    ToastUtil.showMyToast("获取用户失败", this);
                    return;
                }
                // The chat logic runs only when Util.isFastClick(2000) returns true.
                if (Util.isFastClick(2000)) {
                    // If the client is already connected, the chat opens at once. Otherwise it
                    // logs in with the stored credentials, or, with none stored, it fetches them
                    // through the presenter, whose callback getImAcoontSuccess saves them and logs
                    // in.
                    if (EMClient.getInstance().isConnected()) {
                        // Carries the signed-in user's ID, nickname and portrait from settings to
                        // the chat screen as extra_user_data.
                        ChatUserBean userBean = new ChatUserBean();
                        userBean.setUserID(XAUtil.getString("user_id", ""));
                        userBean.setUserName(XAUtil.getString("nick_name", ""));
                        userBean.setUserPic(XAUtil.getString("portrait_url", ""));
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        Intent intent1 = new Intent(this, EaseChatActivity.class);
                        intent1.putExtra("userId", extraUserName);
                        intent1.putExtra("extra_user_data", userBean);
                        startActivity(intent1);

                    } else {
                        String account = XAUtil.getString("easemob_account", "");
                        String psd = XAUtil.getString("easemob_psd", "");
                        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(psd)) {
                            toLoginIm(account, psd);
                        }else{
                            mPresenter.loadImAccount();
                        }
                    }

                }
                break;

        }
    }

    /**
     * Logs in asynchronously; on success it loads groups and conversations and opens the chat with
     * extraUserName, and on error it only logs the message, so the user must tap again.
     */
    private void toLoginIm(String account, String psd) {
        EMClient.getInstance().login(account, psd, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.e("main", "登录聊天服务器成功！");
                ChatUserBean userBean = new ChatUserBean();
                userBean.setUserID(XAUtil.getString("user_id", ""));
                userBean.setUserName(XAUtil.getString("nick_name", ""));
                userBean.setUserPic(XAUtil.getString("portrait_url", ""));
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Intent intent1 = new Intent(PersonalActivity.this, EaseChatActivity.class);
                intent1.putExtra("userId", extraUserName);
                intent1.putExtra("extra_user_data", userBean);
                startActivity(intent1);
            }

            @Override
            public void onProgress(int progress, String status) {
                // Progress updates are only logged.
                Log.e("main", "登录聊天服务器成功！" + status);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("main", "登录聊天服务器失败！" + message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the edit screen and the post-detail screen are opened with request code 101, so
        // either one returning 102 reloads the profile.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.loadPersonalInfo(getRequest());
        }
    }

    /**
     * Binds the post grid; its data is the activity's mBlogImagesBeanList, including the optional
     * null new-post entry.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<PersonalInfoResponse.BlogImagesBean, BaseViewHolder> {

        /**
         * Every item uses the item_recyclerview_pic layout.
         */
        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_pic, data);
        }

        /**
         * Draws either the new-post tile, for a null item, or a post thumbnail with a logo
         * image when loading fails.
         */
        @Override
        protected void convert(BaseViewHolder helper, PersonalInfoResponse.BlogImagesBean item) {
            ImageView imageView = helper.getView(R.id.iv_pic);
            // With no headers added, this is the item's index in mBlogImagesBeanList.
            int adapterPosition = helper.getAdapterPosition();

            if (item == null) {
                Glide
                        .with(PersonalActivity.this)
                        .load(R.mipmap.fabiao)
                        .apply(ImageUtil.options())
                        .into(imageView);
                // FIT_XY is applied only to the new-post tile.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // Post thumbnails fall back to the logo on a load error instead of using the
                // shared ImageUtil options.
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.logo_icon);
                Glide
                        .with(PersonalActivity.this)
                        .load(item.getPictureUrl())
                        .apply(options)
                        .into(imageView);
            }
            // Index modulo 3 chooses the margins: remainder 1 adds 5 on the left and right, and
            // remainders 0 and 2 get only the top margin of 5; for example, index 4 gives 4 % 3 =
            // 1 and gets side margins.
            if (adapterPosition % 3 == 0) {
                UiUtil.setMargins(imageView, 0, 5, 0, 0);
            } else if (adapterPosition % 3 == 1) {
                UiUtil.setMargins(imageView, 5, 5, 5, 0);
            } else {
                UiUtil.setMargins(imageView, 0, 5, 0, 0);
            }

            // A new listener is set on each bind, so it always holds the item currently bound. A
            // null item opens the new-post screen; a post opens its details with request code 101,
            // so a 102 result reloads this page.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item == null){
                        toActivity(PersonalActivity.this, NewCircleActivity.class, null, false);
                    }else{
                        //动态详情
                        Intent intent = new Intent(PersonalActivity.this, CircleDetailsActivity.class);
                        intent.putExtra("blogID", item.getBlogID());
                        startActivityForResult(intent, 101);
                    }
                }
            });
        }
    }
}
