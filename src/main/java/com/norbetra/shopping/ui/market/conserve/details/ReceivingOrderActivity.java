/*
 * Shows one maintenance order's details on a single screen. Setup creates and attaches a
 * presenter, reads the order ID from the launching intent and the stored user ID, prepares an
 * image carousel and a service-item list, and then sends both IDs in a query.
 * getOrderDetailSuccess fills the carousel, the list and the text fields from the response; for
 * status ID "9" it also reveals a panel with up to three store photos. The support-chat button
 * uses chat credentials stored through XAUtil and asks the presenter for them when either is
 * empty; getImAcoontSuccess saves returned credentials and then logs in to either the help-desk
 * client or the plain chat client.
 */
package com.norbetra.shopping.ui.market.conserve.details;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ConserveOrderDetailResponse;
import com.norbetra.shopping.bean.response.ConserveOrderResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.PaymentPresenter;
import com.norbetra.shopping.presenter.impl.ConserveOrderPresenter;
import com.norbetra.shopping.ui.my.personal.PersonalMessageActivity;
import com.norbetra.shopping.util.ImageFitxyLoader;
import com.norbetra.shopping.util.ImageUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.ConserveOrderView;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivingOrderActivity extends BaseActivity implements ConserveOrderView {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_take_address)
    TextView tvTakeAddress;
    @BindView(R.id.recycler_view_project)
    NoScrollRecyclerView recyclerViewProject;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_hint)
    TextView tvStoreHint;
    @BindView(R.id.iv_store_01)
    ImageView ivStore01;
    @BindView(R.id.iv_store_02)
    ImageView ivStore02;
    @BindView(R.id.iv_store_03)
    ImageView ivStore03;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * Assigned in initView, so it is null before that runs; createPresenter returns whatever this
     * field holds when it is called.
     */
    private PaymentPresenter mPresenter;
    /**
     * orderNumber stays null until the first detail response arrives, and the copy handler skips
     * copying while it is null.
     */
    private String orderID, userID, orderNumber;
    /**
     * imgList holds the store photo URLs that the error panel shows and that the three photo views
     * open by index; bannersList holds the carousel URLs and is handed to the full-screen viewer
     * when a slide is tapped.
     */
    private List<String> imgList, bannersList;
    /**
     * The adapter is constructed with this list, and getOrderDetailSuccess refills it in place
     * before calling notifyDataSetChanged.
     */
    private List<ConserveOrderDetailResponse.ServiceItemsBean> serviceItemsBeanList;
    private RecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_receiving_details;
    }

    @Override
    public void initView() {
        // The presenter is created and attached before any request, since queryPayment at the end
        // of this method goes through it.
        mPresenter = new ConserveOrderPresenter(this);
        mPresenter.onAttach(this);
        setTitle("订单详情");
        // If the launching intent carries no "orderID" extra this is null and is sent as is.
        orderID = getIntent().getStringExtra("orderID");
        // Falls back to an empty string when no user ID is stored.
        userID = XAUtil.getString("user_id", "");
        imgList = new ArrayList<>();
        bannersList = new ArrayList<>();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitxyLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        // Auto-play advances the carousel every 3000 ms, that is every 3 seconds.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        // The tapped position indexes bannersList, so this list must hold the same URLs, in the
        // same order, that setImages received.
        mBanner.setOnBannerListener(position -> ThumbViewUtil.toThumbView(this,bannersList,position));

        recyclerViewProject.setHasFixedSize(true);
        recyclerViewProject.setLayoutManager(new LinearLayoutManager(this));
        serviceItemsBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(serviceItemsBeanList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        recyclerViewProject.setAdapter(mRecyclerViewAdapter);
        // Sent last, after the carousel and adapter exist, so a result can be shown as soon as it
        // arrives.
        mPresenter.queryPayment(getRequest());
    }

    /**
     * Request body with the keys "userID" and "orderID"; values go in as read in initView, empty
     * or null included.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", userID);
        map.put("orderID", orderID);
        return map;
    }

    @Override
    public void getOrderDetailSuccess(ConserveOrderDetailResponse response) {
        // A null response leaves the whole screen unchanged.
        if (response != null) {
            // Both lists are emptied first so a repeated response replaces the old items instead
            // of appending to them; the size checks only skip clearing lists that are already
            // empty.
            if (bannersList.size()!=0){
                bannersList.clear();
            }
            if (serviceItemsBeanList.size() != 0) {
                serviceItemsBeanList.clear();
            }
            serviceItemsBeanList.addAll(response.getServiceItems());
            mRecyclerViewAdapter.notifyDataSetChanged();
            // Copies each picture entry's URL into bannersList in order; for example three picture
            // entries give three slides.
            for (int i = 0; i < response.getPictureUrls().size(); i++) {
                bannersList.add(response.getPictureUrls().get(i).getPictureUrl());
            }
            // setImages is followed by start so the carousel begins showing the new list.
            mBanner.setImages(bannersList);
            mBanner.start();
            tvOrderStatus.setText(response.getStatus());
            tvStore.setText(response.getStoreReceiver());
            tvTakeAddress.setText(response.getStoreAddress());
            tvPrice.setText(response.getAmount());
            tvName.setText(response.getUserReceiver());
            tvPhone.setText(response.getUserPhoneNumber());
            tvAddress.setText(response.getUserAddress());
            // Saved for the copy icon, which puts this value on the clipboard.
            orderNumber = response.getOrderID();
            tvOrderNumber.setText("订单编号：" + response.getOrderID());
            tvTime.setText(TimeUtil.getDate2(response.getOrderTime()));
            // Status ID is compared as a string, and calling equals on the constant means a null
            // status ID simply fails the test; for other statuses the panel keeps the visibility
            // it already has.
            if ("9".equals(response.getStatusID())) {
                llError.setVisibility(View.VISIBLE);
                tvStoreName.setText(response.getStoreName());
                tvStoreHint.setText(response.getStoreRemark());
                // The photo step runs only when the response has a photo list; without one the
                // panel shows only the store name and remark.
                if (response.getNotMatchPic() != null) {
                    for (int i = 0; i < response.getNotMatchPic().size(); i++) {
                        imgList.add(response.getNotMatchPic().get(i).getUrl());
                    }
                    // Each case reveals and loads the first N photo views in order; for example
                    // two URLs show imgList[0] in ivStore01 and imgList[1] in ivStore02 while
                    // ivStore03 stays as it was. A count of 0 or above 3 matches no case, so no
                    // photo view is changed.
                    switch (imgList.size()) {
                        case 1:
                            ivStore01.setVisibility(View.VISIBLE);
                            Glide.with(this)
                                    .load(imgList.get(0))
                                    .apply(ImageUtil.options())
                                    .into(ivStore01);
                            break;
                        case 2:
                            ivStore01.setVisibility(View.VISIBLE);
                            ivStore02.setVisibility(View.VISIBLE);
                            Glide.with(this)
                                    .load(imgList.get(0))
                                    .apply(ImageUtil.options())
                                    .into(ivStore01);
                            Glide.with(this)
                                    .load(imgList.get(1))
                                    .apply(ImageUtil.options())
                                    .into(ivStore02);
                            break;
                        case 3:
                            ivStore01.setVisibility(View.VISIBLE);
                            ivStore02.setVisibility(View.VISIBLE);
                            ivStore03.setVisibility(View.VISIBLE);
                            Glide.with(this)
                                    .load(imgList.get(0))
                                    .apply(ImageUtil.options())
                                    .into(ivStore01);
                            Glide.with(this)
                                    .load(imgList.get(1))
                                    .apply(ImageUtil.options())
                                    .into(ivStore02);
                            Glide.with(this)
                                    .load(imgList.get(2))
                                    .apply(ImageUtil.options())
                                    .into(ivStore03);
                            break;
                    }
                }
            }
        }
    }

    /**
     * The account and password are saved before branching, so later taps of the support button
     * read them from storage. Type "1" goes straight to the help-desk chat; any other type logs in
     * to the plain chat client and opens PersonalMessageActivity once that login succeeds.
     */
    @Override
    public void getImAcoontSuccess(ServiceAccontResponse response,String type) {
        XAUtil.setData4INIT("easemob_account", response.getAccount());
        XAUtil.setData4INIT("easemob_psd", response.getPassword());
        if ("1".equals(type)){
            toService(response.getAccount(), response.getPassword());
        }else {
            EMClient.getInstance().login(response.getAccount(),response.getPassword(),new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded before the message screen opens, so that
                    // screen can list them.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    toActivity(ReceivingOrderActivity.this, PersonalMessageActivity.class,null,false);
                    Log.e("main", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e("main", "登录聊天服务器成功！" + status);
                }

                @Override
                public void onError(int code, String message) {
                    // A failed login is only logged; the user stays on this screen.
                    Log.e("main", "登录聊天服务器失败！" + message);
                }
            });
        }
    }

    /**
     * Logs in to the help-desk client. On success the chat screen opens only if the client reports
     * a login, with the stored portrait URL as the user picture. On failure it calls hxLogout.
     */
    private void toService(String account, String password) {
        ChatClient.getInstance().login(account, password, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new IntentBuilder(ReceivingOrderActivity.this)
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                            .setTitleName("示例客服")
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
     * Logs the help-desk client out; all three callbacks ignore the outcome.
     */
    private void hxLogout() {
        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Shows a non-empty result as a toast; null or empty results are ignored.
     */
    @Override
    public void setSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            ToastUtil.showMyToast(result, this);
        }
    }

    /**
     * These remaining view callbacks have empty bodies, so their results change nothing on this
     * screen.
     */
    @Override
    public void getConserveOrderSuccess(List<ConserveOrderResponse> list) {

    }

    @Override
    public void setClinicOrderPaySuccess(StorePayResponse response) {

    }

    @Override
    public void setClinicOrderPaidSuccess() {

    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse body) {

    }

    @Override
    public void getPaymentSuccess(String result) {

    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse body) {

    }

    /**
     * Renders one row per service item, binding its name and price; the row count follows the list
     * it was given.
     */
    class RecyclerViewAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ConserveOrderDetailResponse.ServiceItemsBean, com.chad.library.adapter.base.BaseViewHolder> {
        RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_conserve_service, data);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ConserveOrderDetailResponse.ServiceItemsBean item) {
            helper.setText(R.id.tv_service, item.getServiceName());
            helper.setText(R.id.tv_price, item.getPrice());
        }
    }

    /**
     * Photo clicks open the viewer at fixed indexes 0, 1 and 2 of imgList; each photo view is made
     * visible only when imgList holds at least that many URLs.
     */
    @OnClick({R.id.iv_copy, R.id.iv_store_01, R.id.iv_store_02, R.id.iv_store_03,R.id.tv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_copy:
                // Nothing is copied before the details have loaded.
                if (orderNumber == null) {
                    break;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Places the order number on the clipboard as plain text.
                clipboardManager.setText(orderNumber);
                ToastUtil.showMyToast("复制成功", this);
                break;
            case R.id.iv_store_01:
                ThumbViewUtil.toThumbView(this,imgList,0);
                break;
            case R.id.iv_store_02:
                ThumbViewUtil.toThumbView(this,imgList,1);
                break;
            case R.id.iv_store_03:
                ThumbViewUtil.toThumbView(this,imgList,2);
                break;
            case R.id.tv_kefu:
                // These are read from the same keys that getImAcoontSuccess writes.
                String account = XAUtil.getString("easemob_account", "");
                String password = XAUtil.getString("easemob_psd", "");
                if (TextUtils.isEmpty(account)||TextUtils.isEmpty(password)){
                    // Without stored credentials the presenter is asked with "1", the same type
                    // value that getImAcoontSuccess uses to open the help-desk chat directly.
                    mPresenter.pay("1");
                }else {
                    toService(account,password);
                }
                break;
        }
    }
}
