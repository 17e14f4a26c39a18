/*
 * Order detail screen for a conserve order. initView builds the picture banner and the
 * service-item list, then asks the presenter for data with a request holding the stored user id
 * and the orderID passed in the launching Intent. When getOrderDetailSuccess receives a
 * ConserveOrderDetailResponse, it refills both lists and sets the status, store, user and order
 * text views. That response also supplies the order number that the copy icon puts on the
 * clipboard. Of the ConserveOrderView callbacks, only getOrderDetailSuccess and setSuccess change
 * the screen.
 */
package com.norbetra.shopping.ui.market.conserve.details;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.norbetra.shopping.view.ConserveOrderView;
import com.norbetra.shopping.util.ImageFitxyLoader;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveredOrderActivity extends BaseActivity implements ConserveOrderView {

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
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.et_logistics_order)
    EditText etLogisticsOrder;
    @BindView(R.id.tv_shipments)
    TextView tvShipments;
    @BindView(R.id.ll_unshipped)
    LinearLayout llUnshipped;
    @BindView(R.id.recycler_view_logistics)
    RecyclerView recyclerViewLogistics;
    @BindView(R.id.ll_shipments)
    LinearLayout llShipments;

    /**
     * Declared as PaymentPresenter but created as a ConserveOrderPresenter in initView, and it
     * stays null until then.
     */
    private PaymentPresenter mPresenter;

    /**
     * Read from the "orderID" Intent extra. It is null when the launcher did not supply it, and is
     * then sent as null in the request.
     */
    private String orderID;
    /**
     * Set from the last detail response. It is null before one arrives, which makes the copy icon
     * do nothing.
     */
    private String orderNumber;
    private String userID;
    private List<String> imgList;
    /**
     * The same list object is handed to the banner and to the full-screen viewer on click, so it
     * is cleared and refilled in place rather than replaced.
     */
    private List<String> bannersList;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Rows shown by mRecyclerViewAdapter. getOrderDetailSuccess refills this list and then
     * notifies the adapter.
     */
    private List<ConserveOrderDetailResponse.ServiceItemsBean> serviceItemsBeanList;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_delivered_order;
    }

    @Override
    public void initView() {
        mPresenter = new ConserveOrderPresenter(this);
        mPresenter.onAttach(this);
        setTitle("订单详情");
        orderID = getIntent().getStringExtra("orderID");
        // Falls back to an empty string when no user id has been stored.
        userID = XAUtil.getString("user_id", "");
        imgList = new ArrayList<>();
        bannersList = new ArrayList<>();
        //设置banner
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitxyLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        // position is the index of the tapped page, so the viewer opens on the same picture from
        // bannersList.
        mBanner.setOnBannerListener(position -> {
            ThumbViewUtil.toThumbView(this, bannersList, position);
        });
        //服务项目
        recyclerViewProject.setHasFixedSize(true);
        recyclerViewProject.setLayoutManager(new LinearLayoutManager(this));
        serviceItemsBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(serviceItemsBeanList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        recyclerViewProject.setAdapter(mRecyclerViewAdapter);
        // This is the only data request the screen makes, and getRequest builds a fresh map for
        // it.
        mPresenter.queryPayment(getRequest());
    }

    /**
     * Builds the body with keys "userID" and "orderID". Either value may be an empty string or
     * null, as described on the fields.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> result = new HashMap<>();
        result.put("userID", userID);
        result.put("orderID", orderID);
        return result;
    }


    @Override
    public void getConserveOrderSuccess(List<ConserveOrderResponse> resonses) {

    }

    @Override
    public void setClinicOrderPaySuccess(StorePayResponse response) {

    }

    @Override
    public void setSuccess(String successStr) {
        // TextUtils.isEmpty covers both null and "", so no toast appears for a missing message.
        if (!TextUtils.isEmpty(successStr)) {
            ToastUtil.showMyToast(successStr, this);
        }
    }


    @Override
    public void setClinicOrderPaidSuccess() {

    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {

    }

    @Override
    public void getPaymentSuccess(String response) {

    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse resonse) {

    }

    @Override
    public void getOrderDetailSuccess(ConserveOrderDetailResponse response) {
        // A null response is ignored, and the screen keeps whatever it showed before.
        if (response != null) {
            // Both lists are emptied before refilling, so a repeated response replaces the rows
            // and pictures instead of appending to them.
            if (bannersList.size() != 0) {
                bannersList.clear();
            }
            if (serviceItemsBeanList.size() != 0) {
                serviceItemsBeanList.clear();
            }
            //服务项目
            serviceItemsBeanList.addAll(response.getServiceItems());
            mRecyclerViewAdapter.notifyDataSetChanged();
            //banner
            for (int i = 0; i < response.getPictureUrls().size(); i++) {
                bannersList.add(response.getPictureUrls().get(i).getPictureUrl());
            }
            // start() is called after setImages so the banner rebuilds its pages from the new
            // list.
            mBanner.setImages(bannersList);
            mBanner.start();
            tvOrderStatus.setText(response.getStatus());
            tvStore.setText(response.getStoreReceiver());
            tvTakeAddress.setText(response.getStoreAddress());
            tvPrice.setText(response.getAmount());

            tvName.setText(response.getUserReceiver());
            tvPhone.setText(response.getUserPhoneNumber());
            tvAddress.setText(response.getUserAddress());

            // Kept without the display label, so the clipboard receives the bare order ID while
            // tvOrderNumber shows it with a prefix.
            orderNumber = response.getOrderID();
            tvOrderNumber.setText("订单编号：" + response.getOrderID());
            tvTime.setText(TimeUtil.getDate2(response.getOrderTime()));
            if ("2".equals(response.getStatusID())) {
            }

        }
    }

    @Override
    public void getImAcoontSuccess(ServiceAccontResponse response, String doctor) {

    }


    @OnClick({R.id.iv_copy, R.id.tv_logistics, R.id.tv_shipments})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_copy:
                // Ignored until a detail response has set orderNumber, so tapping early copies
                // nothing and shows no toast.
                if (orderNumber == null) {
                    break;
                }
                //获取剪贴板管理服务
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(orderNumber);
                ToastUtil.showMyToast("复制成功", DeliveredOrderActivity.this);
                break;
            case R.id.tv_logistics:
                break;
            case R.id.tv_shipments:
                break;
            default:
                break;
        }
    }

    /**
     * Renders each service item as one row, with its name in tv_service and its price in tv_price,
     * both as returned by the response.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<ConserveOrderDetailResponse.ServiceItemsBean, BaseViewHolder> {

        RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_conserve_service, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ConserveOrderDetailResponse.ServiceItemsBean data) {
            holder.setText(R.id.tv_service, data.getServiceName());
            holder.setText(R.id.tv_price, data.getPrice());
        }
    }
}
