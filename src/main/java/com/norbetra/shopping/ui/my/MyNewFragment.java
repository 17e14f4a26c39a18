/*
 * Drives the profile tab. On view setup it creates a presenter, loads the user's profile and stats
 * or fills guest placeholders, and registers chat connection and message listeners that
 * onDestroyView removes again. Presenter callbacks render each result and cache fields through
 * XAUtil, and later paths read them back, such as the chat credentials used by the service and
 * message entries. Clicks route to other screens, most of them behind needLogin(true). An avatar
 * change goes from the photo popup to the camera or gallery, then through onActivityResult into a
 * multipart upload, and on success mCurrentImageFile is shown as the avatar.
 */
package com.norbetra.shopping.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyLoginInfo;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MyInfoResponse;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.presenter.MyPresenter;
import com.norbetra.shopping.presenter.impl.UserInfoPresenterImpl;
import com.norbetra.shopping.ui.login.LoginActivity;
import com.norbetra.shopping.ui.login.complete.CompletePhoneActivity;
import com.norbetra.shopping.ui.my.account.AccountActivity;
import com.norbetra.shopping.ui.my.order.MyAuctionActivity;
import com.norbetra.shopping.ui.my.order.OrderActivity;
import com.norbetra.shopping.ui.my.order.OrderDealActivity;
import com.norbetra.shopping.ui.my.personal.AttentionActivity;
import com.norbetra.shopping.ui.my.personal.IntegralActivity;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.ui.my.personal.PersonalMessageActivity;
import com.norbetra.shopping.ui.my.personal.TaskActivity;
import com.norbetra.shopping.ui.my.setting.SettingActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.FileUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.PermissionUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.PersonalInfoView;
import com.norbetra.shopping.widget.AvatarView;
import com.norbetra.shopping.widget.popup.PhotoPopupWindow;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.cache.UserCacheManager;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PersonalInfoView so the presenter built in initView can hand each loaded result back
 * to the matching method here.
 */
public class MyNewFragment extends BaseFragment implements PersonalInfoView {

    /**
     * 拍照 返回码
     */
    private static final int PHOTOGRAPH_REQUEST_CODE = 1;

    /**
     * 图库 返回码
     */
    private static final int STOCK_PHOTO_REQUEST_CODE = 2;

    /**
     * Filled by ButterKnife from the view with the matching id.
     */
    @BindView(R.id.iv_user_bg)
    ImageView mIvUserBg;
    @BindView(R.id.iv_icon)
    AvatarView mIvIcon;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_vip_hint)
    TextView mTvVipHint;
    @BindView(R.id.tv_vip_dredge)
    TextView mTvVipDredge;
    @BindView(R.id.iv_vip_go)
    ImageView mIvVipGo;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_dynamic)
    TextView mTvDynamic;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_account_balance)
    TextView mTvAccountBalance;
    @BindView(R.id.tv_sign)
    TextView mTvSign;

    /**
     * Check-in button, visible only while the profile reports signInStatus "0"; clicking it calls
     * mPresenter.sign().
     */
    @BindView(R.id.tv_clock)
    TextView mTvClock;

    /**
     * Badge holding the completeTask value; hidden for guests and when that value is "0".
     */
    @BindView(R.id.tv_task_num)
    TextView mTvTaskNum;

    /**
     * 上传头像对话框
     */
    private PhotoPopupWindow mPop;

    /**
     * 用于上传的图片文件
     */
    private File mCurrentImageFile;

    /**
     * Presenter
     */
    private MyPresenter mPresenter;

    /**
     * Scratch bundle shared by the click handlers; each branch that uses it assigns a new instance
     * before filling it, so extras from one navigation never reach another.
     */
    private Bundle mBundle;

    /**
     * Returns whatever mPresenter holds at call time; it is only assigned in initView, so a call
     * before that yields null.
     */
    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_my_new;
    }

    /**
     * Kept in a field so onDestroyView removes the same instance that initView added.
     */
    private ChatClient.ConnectionListener connectionListener;

    /**
     * The presenter must be created and attached before getUserInfo, because the logged-in branch
     * calls it at once. The popup callback handles the tapped item only if the storage permission
     * check passes, and dismisses the popup either way.
     */
    @Override
    public void initView() {
        mPresenter = new UserInfoPresenterImpl(this);
        mPresenter.onAttach(getActivity());
        getUserInfo();

        mPop = new PhotoPopupWindow(getContext(), v -> {
            if (PermissionUtil.isStorage(getActivity())) {
                handPopItemClick(v);
            }
            mPop.dismiss();
        });

        connectionListener = new ChatClient.ConnectionListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected(int i) {
                // Disconnect codes 200 and 206 trigger a help-desk logout; any other code is
                // ignored.
                if (i == 200 || i == 206) {
                    hxLogout();
                }
            }
        };
        ChatClient.getInstance().addConnectionListener(connectionListener);

        initChatListener();
    }

    /**
     * Held so onDestroyView can remove this exact listener from the chat manager.
     */
    private EMMessageListener msgListener;

    /**
     * Only onMessageReceived reacts, by re-evaluating the message icon through initMsg; the other
     * callbacks do nothing.
     */
    private void initChatListener(){
        msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                initMsg();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    /**
     * When needLogin(false) reports a logged-in user, two presenter requests fill the header
     * asynchronously through getUserInfoSuccess and getPersonalInfoSuccess. Otherwise every header
     * field is reset here to guest defaults, so values from an earlier session do not linger.
     * Called from initView, after check-in, on the refresh event and whenever the tab becomes
     * visible.
     */
    private void getUserInfo() {
        if (needLogin(false)) {
            mPresenter.loadMyInfo();
            mPresenter.loadPersonalInfo(getRequest());
        } else {
            mIvGender.setVisibility(View.INVISIBLE);
            // For guests the name view becomes the login/register prompt; tapping it then opens
            // LoginActivity.
            mTvUserName.setVisibility(View.VISIBLE);
            mTvUserName.setText("登录 / 注册");
            mTvAccountBalance.setText("0元");
            mIvIcon.setAvatarRes(R.mipmap.app_icon);
            mIvUserBg.setImageDrawable(getResources().getDrawable(R.mipmap.background));
            mIvUserBg.setBackground(null);

            mTvSign.setText("");

            // Each counter is a two-line span, a bold number and then a 12sp label; for a guest
            // the attention counter reads "0\n关注".
            SpannableStringBuilder focus = new SpanUtils()
                    .append("0\n").setBold()
                    .append("关注").setFontSize(ConvertUtils.sp2px(12f))
                    .create();
            SpannableStringBuilder fans = new SpanUtils()
                    .append("0\n").setBold()
                    .append("粉丝").setFontSize(ConvertUtils.sp2px(12f))
                    .create();
            SpannableStringBuilder dynamic = new SpanUtils()
                    .append("0\n").setBold()
                    .append("动态").setFontSize(ConvertUtils.sp2px(12f))
                    .create();
            SpannableStringBuilder point = new SpanUtils()
                    .append("0\n").setBold()
                    .append("积分").setFontSize(ConvertUtils.sp2px(12f))
                    .create();
            mTvAttention.setText(focus);
            mTvFans.setText(fans);
            mTvDynamic.setText(dynamic);
            mTvIntegral.setText(point);

            // Guests get no author badge and no task count.
            mIvIcon.showAuthorBadge(false, 0);
            mTvTaskNum.setVisibility(View.GONE);
        }
    }

    /**
     * Both ids are the stored user_id, so the profile requested is the user's own.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("userID", XAUtil.getString("user_id", ""));
        request.put("browseUserID", XAUtil.getString("user_id", ""));
        return request;
    }

    /**
     * Ids other than the two popup items fall through with no action.
     */
    public void handPopItemClick(View view) {
        switch (view.getId()) {
            //拍照
            case R.id.tv_photograph:
                toPhotograph();
                break;
            //图库
            case R.id.tv_stock_photo:
                toStockPhoto();
                break;
        }
    }

    /**
     * 拍照
     */
    public void toPhotograph() {
        // The camera starts only when the camera permission check passes. The target file is
        // created first and kept in mCurrentImageFile because the capture intent writes to that
        // URI, and onActivityResult uploads from this field.
        if (PermissionUtil.isCamera(getActivity())) {
            // 拍照
            mCurrentImageFile = FileUtil.createImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(getActivity(), mCurrentImageFile));
            startActivityForResult(intent, PHOTOGRAPH_REQUEST_CODE);
        }
    }

    /**
     * Reached from the popup after its storage permission check; onActivityResult resolves the
     * chosen URI to a file path.
     */
    public void toStockPhoto(){
        // 开启一个带有返回值的Activity，请求码为 STOCK_PHOTO_REQUEST_CODE
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 图片过滤
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "上传附件"), STOCK_PHOTO_REQUEST_CODE);
    }

    /**
     * Shows the local file that was just uploaded rather than fetching a URL, so mCurrentImageFile
     * must still point at that file when this callback arrives.
     */
    @Override
    public void getUpdatePortraitSuccess() {
        ToastUtil.showMyToast("图片上传成功", getActivity());
        // 设置头像
        Glide.with(this).load(mCurrentImageFile).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mIvIcon.setAvatar(resource);
            }
        });
    }

    @Override
    public void getSignSuccess() {
        ToastUtil.showMyToast("签到成功", getActivity());
        // Reloads everything, so the check-in button hides once the new signInStatus arrives.
        getUserInfo();
    }

    /**
     * Only the first element of the list is read.
     */
    @Override
    public void getPersonalInfoSuccess(List<PersonalInfoResponse> personalInfoResponses) {
        if (personalInfoResponses != null) {
            PersonalInfoResponse personalInfoResponse = personalInfoResponses.get(0);
            if (personalInfoResponse != null) {
                SpannableStringBuilder focus = new SpanUtils()
                        .append(personalInfoResponse.getFocus() + "\n").setBold()
                        .append("关注").setFontSize(ConvertUtils.sp2px(12f))
                        .create();
                SpannableStringBuilder fans = new SpanUtils()
                        .append(personalInfoResponse.getFans() + "\n").setBold()
                        .append("粉丝").setFontSize(ConvertUtils.sp2px(12f))
                        .create();
                SpannableStringBuilder dynamic = new SpanUtils()
                        .append(personalInfoResponse.getBlog() + "\n").setBold()
                        .append("动态").setFontSize(ConvertUtils.sp2px(12f))
                        .create();
                SpannableStringBuilder point = new SpanUtils()
                        .append(personalInfoResponse.getPoint() + "\n").setBold()
                        .append("积分").setFontSize(ConvertUtils.sp2px(12f))
                        .create();
                mTvAttention.setText(focus);
                mTvFans.setText(fans);
                mTvDynamic.setText(dynamic);
                mTvIntegral.setText(point);
                mTvSign.setText(personalInfoResponse.getUserSignature());
                // signInStatus "0" shows the check-in button; any other value, including null,
                // hides it.
                if ("0".equals(personalInfoResponse.getSignInStatus())) {
                    mTvClock.setVisibility(View.VISIBLE);
                } else {
                    mTvClock.setVisibility(View.GONE);
                }

                // Stored under these keys for later reads through XAUtil.
                XAUtil.setData4INIT("user_signature", personalInfoResponse.getUserSignature());
                XAUtil.setData4INIT("author_status", personalInfoResponse.getAuthor());

                // The background changes only when a URL is present; otherwise the current image
                // stays.
                if (!TextUtils.isEmpty(personalInfoResponse.getBackgroundUrl())) {
                    Glide.with(this)
                            .load(personalInfoResponse.getBackgroundUrl())
                            .apply(ImageUtil.options())
                            .into(mIvUserBg);
                }

                // author "1" shows the badge and any other value hides it; both branches pass the
                // same second argument, 16.
                if ("1".equals(personalInfoResponse.getAuthor())) {
                    mIvIcon.showAuthorBadge(true, 16);
                } else {
                    mIvIcon.showAuthorBadge(false, 16);
                }

                // Any completeTask value other than "0" is shown as the badge text; for example
                // "3" displays 3.
                if (!"0".equals(personalInfoResponse.getCompleteTask())) {
                    mTvTaskNum.setVisibility(View.VISIBLE);
                    mTvTaskNum.setText(personalInfoResponse.getCompleteTask());
                } else {
                    mTvTaskNum.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * availability "1" only shows a toast. Any other value opens ApplyActivity and passes that
     * value on under "availability".
     */
    @Override
    public void getApplyStatusSuccess(ApplyStatusResponse applyStatusResponse) {
        if (applyStatusResponse != null) {
            if ("1".equals(applyStatusResponse.getAvailability())) {
                ToastUtil.showMyToast("您已是作者啦",getActivity());
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("availability", applyStatusResponse.getAvailability());
                toActivity(getActivity(), ApplyActivity.class, bundle, false);
            }
        }
    }

    /**
     * The callers here pass "1" from the service entry, which goes straight into the help-desk
     * login, and "2" from the message icon, which logs into chat and opens the message list on
     * success. The credentials are cached first, so later service clicks skip the account request.
     */
    @Override
    public void getImAcoontSuccess(ServiceAccontResponse serviceAccontResponse, String type) {
        XAUtil.setData4INIT("easemob_account", serviceAccontResponse.getAccount());
        XAUtil.setData4INIT("easemob_psd", serviceAccontResponse.getPassword());

        if ("1".equals(type)) {
            toService(serviceAccontResponse.getAccount(), serviceAccontResponse.getPassword());
        } else {
            EMClient.getInstance().login(serviceAccontResponse.getAccount(), serviceAccontResponse.getPassword(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Groups and conversations load before the message list opens, the same steps
                    // as the already-connected branch in onViewClicked.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    toActivity(getActivity(), PersonalMessageActivity.class, null, false);
                    Log.e("main", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e("main", "登录聊天服务器成功！" + status);
                }

                @Override
                public void onError(int code, String message) {
                    Log.e("main", "登录聊天服务器失败！" + message);
                }
            });
        }
    }

    /**
     * Every result callback is empty, so a failed logout passes silently.
     */
    private void hxLogout() {
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Status 0 stops rendering, opens the completion dialog and stores is_login as false. Any
     * other status renders the avatar, name, balance and gender and caches the profile fields.
     */
    @Override
    public void getUserInfoSuccess(MyInfoResponse myInfoResponse) {
        if (myInfoResponse.getStatus() == 0) {
            toCompleteDialog();
            XAUtil.setData4INIT("is_login", false);
            return;
        }
        // Loads into a SimpleTarget so AvatarView.setAvatar receives the decoded drawable.
        Glide.with(this).load(myInfoResponse.getPortraitUrl()).apply(ImageUtil.options())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        mIvIcon.setAvatar(resource);
                    }
                });

        if (!TextUtils.isEmpty(myInfoResponse.getPortraitUrl())) {

        }

        // An empty nickname hides the name view instead of showing blank text.
        if (TextUtils.isEmpty(myInfoResponse.getNickName())) {
            mTvUserName.setVisibility(View.GONE);
        } else {
            mTvUserName.setVisibility(View.VISIBLE);
            mTvUserName.setText(myInfoResponse.getNickName());
        }
        // Shows the balance value followed by 元.
        mTvAccountBalance.setText(myInfoResponse.getWalletBalance() + "元");

        mIvGender.setVisibility(View.VISIBLE);
        // Gender 1 and 2 pick the boy and girl icons; any other value makes the icon INVISIBLE, so
        // it keeps its layout space.
        if (myInfoResponse.getGender() == 1) {
            mIvGender.setImageDrawable(getResources().getDrawable(R.mipmap.boy));
        } else if (myInfoResponse.getGender() == 2) {
            mIvGender.setImageDrawable(getResources().getDrawable(R.mipmap.girl));
        } else {
            mIvGender.setVisibility(View.INVISIBLE);
        }

        XAUtil.setData4INIT("gender", myInfoResponse.getGender());
        XAUtil.setData4INIT("mobile_number", myInfoResponse.getMobileNumber());
        XAUtil.setData4INIT("nick_name", myInfoResponse.getNickName());
        XAUtil.setData4INIT("account_money", String.valueOf(myInfoResponse.getWalletBalance()));
        XAUtil.setData4INIT("bill_name", myInfoResponse.getBillName());
        XAUtil.setData4INIT("bill_url", myInfoResponse.getBillUrl());
        XAUtil.setData4INIT("portrait_url", myInfoResponse.getPortraitUrl());

        // Links the cached chat account to this nickname and portrait in the chat UI's user cache.
        UserCacheManager.save(XAUtil.getString("easemob_account", ""), myInfoResponse.getNickName(), myInfoResponse.getPortraitUrl());

        // The server read flag is stored before initMsg runs, so the icon combines it with the
        // local unread count.
        messageReadStatus = myInfoResponse.getMessageReadStatus();
        initMsg();
    }

    /**
     * The dialog can't be cancelled, so its only exit is the confirm button, which opens
     * CompletePhoneActivity and then dismisses.
     */
    private void toCompleteDialog() {
        CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_one,
                (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, dialog) -> {
            dialog.setCancelable(false);
            ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
            ((TextView) view.findViewById(R.id.tv_message)).setText("用户信息不完善，请完善用户信息");
            ((TextView) view.findViewById(R.id.tv_sure)).setText("确定");
            view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                toActivity(getActivity(), CompletePhoneActivity.class, null, false);
                dialog.dismiss();
            });
        }).show();
    }

    /**
     * The icon, about and name ids are handled before any login gate. Every other id goes through
     * needLogin(true) and does nothing when that returns false.
     */
    @OnClick({R.id.tv_collect, R.id.tv_buy, R.id.tv_sell, R.id.tv_service, R.id.tv_task, R.id.tv_auction, R.id.tv_setting,
            R.id.tv_order, R.id.tv_apply, R.id.tv_about, R.id.tv_feedback, R.id.iv_icon, R.id.tv_user_name, R.id.rl_balance, R.id.iv_message,
            R.id.tv_attention, R.id.tv_fans, R.id.tv_dynamic, R.id.tv_integral, R.id.tv_clock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                if (needLogin(false)) {
                    mBundle = new Bundle();
                    mBundle.putString("browseUserID", XAUtil.getString("user_id", ""));
                    toActivity(getActivity(), PersonalActivity.class, mBundle, false);
                } else {
                    toActivity(getActivity(), LoginActivity.class, null, false);
                }
                break;
            case R.id.tv_about:
                toActivity(getActivity(), AboutMeActivity.class, null, false);
                break;
            // Tapping the name acts only for guests; for a logged-in user it does nothing.
            case R.id.tv_user_name:
                if (!needLogin(false)) {
                    toActivity(getActivity(), LoginActivity.class, null, false);
                }
                break;
            default:
                if (needLogin(true)) {
                    switch (view.getId()) {
                        case R.id.iv_message:
                            // If the chat client is not connected, the account is fetched first,
                            // and getImAcoontSuccess with type "2" logs in and opens the list. If
                            // it is connected, the list opens at once.
                            if (!EMClient.getInstance().isConnected()) {
                                mPresenter.loadImAccount("2");
                            } else {
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                toActivity(getActivity(), PersonalMessageActivity.class, null, false);
                            }
                            break;
                        case R.id.rl_balance:
                            toActivity(getActivity(), AccountActivity.class, null, false);
                            break;
                        case R.id.tv_service:
                            // Cached credentials skip the account request. If either one is empty,
                            // loadImAccount("1") runs instead, and its success callback with type
                            // "1" continues into toService.
                            String account_chat = XAUtil.getString("easemob_account", "");
                            String password_chat = XAUtil.getString("easemob_psd", "");
                            if (TextUtils.isEmpty(account_chat) || TextUtils.isEmpty(password_chat)) {
                                mPresenter.loadImAccount("1");
                            } else {
                                toService(account_chat, password_chat);
                            }
                            break;
                        case R.id.tv_buy:
                            // tv_buy passes type "buy", while tv_sell opens the same screen with
                            // no extras.
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "buy");
                            toActivity(getActivity(), OrderDealActivity.class, bundle, false);
                            break;
                        case R.id.tv_sell:
                            toActivity(getActivity(), OrderDealActivity.class, null, false);
                            break;
                        case R.id.tv_auction:
                            toActivity(getActivity(), MyAuctionActivity.class, null, false);
                            break;
                        case R.id.tv_order:
                            toActivity(getActivity(), OrderActivity.class, null, false);
                            break;
                        case R.id.tv_integral:
                            toActivity(getActivity(), IntegralActivity.class, null, false);
                            break;
                        case R.id.tv_task:
                            // Started for a result with request code 101; onActivityResult reloads
                            // the profile when the screen returns result 102.
                            startActivityForResult(new Intent(getActivity(), TaskActivity.class), 101);
                            break;
                        case R.id.tv_feedback:
                            toActivity(getActivity(), FeedbackActivity.class, null, false);
                            break;
                        case R.id.tv_setting:
                            toActivity(getActivity(), SettingActivity.class, null, false);
                            break;
                        case R.id.tv_collect:
                            toActivity(getActivity(), CollectActivity.class, null, false);
                            break;
                        case R.id.tv_apply:
                            mPresenter.loadApplyStatus();
                            break;
                        case R.id.tv_attention:
                            // The same screen opens with type 0 here and type 1 for fans, both
                            // with the user's own id as browseUserID.
                            mBundle = new Bundle();
                            mBundle.putInt("type", 0);
                            mBundle.putString("browseUserID", XAUtil.getString("user_id", ""));
                            toActivity(getActivity(), AttentionActivity.class, mBundle, false);
                            break;
                        case R.id.tv_fans:
                            mBundle = new Bundle();
                            mBundle.putInt("type", 1);
                            mBundle.putString("browseUserID", XAUtil.getString("user_id", ""));
                            toActivity(getActivity(), AttentionActivity.class, mBundle, false);
                            break;
                        case R.id.tv_dynamic:
                            mBundle = new Bundle();
                            mBundle.putString("browseUserID", XAUtil.getString("user_id", ""));
                            toActivity(getActivity(), PersonalActivity.class, mBundle, false);
                            break;
                        case R.id.tv_clock:
                            mPresenter.sign();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * After the help-desk login succeeds, the chat screen opens only if isLoggedInBefore confirms
     * a session; a login error leads to a logout.
     */
    private void toService(String account_chat, String password_chat) {
        ChatClient.getInstance().login(account_chat, password_chat, new Callback() {
            @Override
            public void onSuccess() {
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new IntentBuilder(getActivity())
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                            .setTitleName("蓝星客服")
                            .setUserPic(XAUtil.getString("portrait_url", ""))
                            .build();
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String error) {
                hxLogout();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * The task result is checked first and returns early, before the RESULT_OK branch. For both
     * photo sources the upload is a multipart part named "portrait" carrying the file's name, sent
     * with a map holding userID. Any exception during it is printed and reported with a toast
     * instead of propagating.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 101) & (resultCode == 102)) {
            mPresenter.loadPersonalInfo(getRequest());
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Map<String, Object> request = new HashMap<>();
            request.put("userID", XAUtil.getString("user_id", ""));
            switch (requestCode) {
                // The camera wrote into mCurrentImageFile, set in toPhotograph, so that path is
                // the one uploaded.
                case PHOTOGRAPH_REQUEST_CODE:
                    try {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(mCurrentImageFile.getPath()));
                        MultipartBody.Part body = MultipartBody.Part.createFormData("portrait", FileUtil.createFile(mCurrentImageFile.getPath()).getName(), requestFile);

                        mPresenter.updatePortrait(request, body);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        ToastUtil.showMyToast("上传图片异常", getActivity());
                    }
                    break;
                case STOCK_PHOTO_REQUEST_CODE:
                    try {
                        // The media-store DATA column is queried only to confirm the URI yields a
                        // row; the cursor is closed before FileUtil.getPath resolves the path.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = getActivity().getContentResolver().query(data.getData(), proj, null, null, null);
                        assert actualimagecursor != null;
                        boolean hasRow = actualimagecursor.moveToFirst();
                        actualimagecursor.close();
                        if (hasRow) {
                            Uri selectedImage = data.getData();
                            String img_path = FileUtil.getPath(getActivity(), selectedImage);
                            assert img_path != null;
                            // Replaces mCurrentImageFile with the picked file, so
                            // getUpdatePortraitSuccess shows this image.
                            mCurrentImageFile = new File(img_path);

                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(mCurrentImageFile.getPath()));
                            MultipartBody.Part body = MultipartBody.Part.createFormData("portrait", FileUtil.createFile(mCurrentImageFile.getPath()).getName(), requestFile);

                            mPresenter.updatePortrait(request, body);

                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        ToastUtil.showMyToast("上传图片异常", getActivity());
                    }
                    break;
            }
        }
    }

    /**
     * Event-bus hook that reloads the whole header.
     */
    @Subscribe
    public void Event(NotifyRefreshMy refreshMy) {
        getUserInfo();
    }

    /**
     * Updates the avatar, and the nickname when it is non-empty, straight from the event with no
     * network call; an empty name leaves the current text.
     */
    @Subscribe
    public void Event(NotifyLoginInfo notifyLoginInfo) {
        Glide.with(this).load(notifyLoginInfo.getIcon()).apply(ImageUtil.options())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        mIvIcon.setAvatar(resource);
                    }
                });

        if (!TextUtils.isEmpty(notifyLoginInfo.getNickName())) {
            mTvUserName.setVisibility(View.VISIBLE);
            mTvUserName.setText(notifyLoginInfo.getNickName());
        }
    }

    /**
     * Every time the tab becomes visible, the header is reloaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getUserInfo();
        }
    }

    /**
     * Resume refreshes only the message icon, not the profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        initMsg();
    }

    /**
     * Last read flag from getUserInfoSuccess; it stays null until that callback runs, and initMsg
     * treats null as not "1".
     */
    private String messageReadStatus;

    /**
     * Does nothing until a chat account is cached. Otherwise the red icon shows when the local
     * unread count is above zero or the server flag is "1"; for example, 0 unread with flag "0"
     * shows the plain icon.
     */
    private void initMsg(){
        if (!TextUtils.isEmpty(XAUtil.getString("easemob_account", ""))) {
            if (EMClient.getInstance().chatManager().getUnreadMessageCount() > 0 || "1".equals(messageReadStatus)) {
                mIvMessage.setImageResource(R.mipmap.icon_newsred);
            } else {
                mIvMessage.setImageResource(R.mipmap.icon_news);
            }
        }
    }

    /**
     * Removes both listeners added during setup, so the chat clients stop calling into this
     * fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        ChatClient.getInstance().removeConnectionListener(connectionListener);
    }
}
