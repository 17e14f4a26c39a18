/*
 * Collects a service order and submits it through a presenter. The user picks a store, which
 * reloads the service cards for that store ID, then selects service items whose prices are summed
 * into a total, chooses a return address, and fills photo slots by camera or gallery. The
 * presenter reports back through the AllServiceView callbacks, which refill the store, service and
 * address views from lists this activity owns. Every photo passes through a system crop: camera
 * and gallery results start the crop with request code 3, and the crop result is read from the
 * static uriFile into the slot chosen by photoPosition. Ordering needs at least one item, an
 * address ID and the first five photos, then sends form fields and multipart images together.
 */
package com.norbetra.shopping.ui.market.conserve;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.AllServiceResponse;
import com.norbetra.shopping.bean.response.ConserveStoreResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.presenter.BatchPresenter;
import com.norbetra.shopping.presenter.impl.ServicePresenter;
import com.norbetra.shopping.ui.my.setting.receiving.ReceivingInfoActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.FileUtil;
import com.norbetra.shopping.util.GlideRoundTransform;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.PermissionUtil;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.AllServiceView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.norbetra.shopping.widget.popup.PhotoEditPopupWindow;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 球鞋养护下单页面
 */
public class ConserveDownActivity extends BaseActivity implements AllServiceView {

    // 拍照保存的图片文件
    private File mCurrentImageFile;
    // 弹出窗
    private PhotoEditPopupWindow mPop;
    private static final int PHOTOGRAPH_REQUEST_CODE = 1; // 拍照
    private static final int STOCK_PHOTO_REQUEST_CODE = 2; // 图库
    /**
     * The crop is launched with the literal request code 3 and matched by case 3 in
     * onActivityResult, which equals this value.
     */
    private static final int REQUEST_CODE_CUTTING = 3; // 裁剪
    /**
     * Selects which of the six photo slots the next result or delete applies to: 1 side, 2 top, 3
     * heel, 4 bottom, 5 damaged, 6 extra. The tv_ and rl_ clicks in onClick set it.
     */
    private int photoPosition;

    /**
     * An empty or null path means the slot holds no photo. tv_order requires the first five, while
     * cameraPath is optional and is only uploaded when set.
     */
    private String sidePath, topPath, heelPath, bottomPath, damagedPath, cameraPath;//图片路径
    /**
     * Consignee ID of the address shown. It is filled by getReceivingInfoSuccess or by the address
     * picker result, and an empty value blocks ordering.
     */
    private String euciID;

    // 保存裁剪的图片路径
    private static Uri uriFile;

    @BindView(R.id.recycler_view_store)
    NoScrollRecyclerView recyclerViewStore;
    @BindView(R.id.recycler_view_service)
    NoScrollRecyclerView recyclerViewService;
    @BindView(R.id.recycler_view_service_item)
    NoScrollRecyclerView recyclerViewServiceItem;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_side)
    ImageView ivSide;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_heel)
    ImageView ivHeel;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.iv_damaged)
    ImageView ivDamaged;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_camera_top)
    ImageView ivCameraTop;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_side)
    TextView tvSide;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_heel)
    TextView tvHeel;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_damaged)
    TextView tvDamaged;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_side)
    RelativeLayout rlSide;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_heel)
    RelativeLayout rlHeel;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_damaged)
    RelativeLayout rlDamaged;
    @BindView(R.id.rl_camera)
    RelativeLayout rlCamera;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_add_address)
    RelativeLayout rlAddAddress;

    /**
     * True while the store list is visible. getConserveStoreSuccess sets it, getAllServiceSuccess
     * clears it, and tv_store clicks act only while it is false.
     */
    private boolean isShowStore = false;

    private List<ConserveStoreResponse> conserveStoreResponseList;
    private RecyclerViewStoreAdapter recyclerViewStoreAdapter;

    private List<AllServiceResponse> allServiceResponseList;
    private RecyclerViewServiceAdapter recyclerViewServiceAdapter;

    /**
     * Items are added by addService and removed by deleteService. The list backs the
     * selected-items view, the total price and the serviceIDs sent with the order.
     */
    private List<AllServiceResponse.ItemsBean> itemsBeanList;//选中服务列表
    private RecyclerViewServiceItemAdapter recyclerViewServiceItemAdapter;

    private Drawable drawableRightDown, drawableRight;
    private BatchPresenter mPresenter;
    /**
     * Chosen store ID, empty until a store row is clicked. While it is empty, service cards show
     * the locked background and refuse clicks, and getServiceRequest sends no storeID.
     */
    private String storeId = "";

    @Override
    public int getContentViewRes() {
        return R.layout.activity_conserve_down;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns whatever mPresenter holds at call time, and the field is only assigned in
        // initView.
        return mPresenter;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, before init and loadBatch are called on it
        // at the end of this method.
        mPresenter = new ServicePresenter(this);
        mPresenter.onAttach(this);

        setTitle("球鞋养护");
        setToolbarRightTitle("须知");
        setToolbarRightColor(Color.parseColor("#e12b43"));
        setToolbarRightTitleClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showMyToast("暂无", ConserveDownActivity.this);
            }
        });

        // Each adapter wraps a list owned by this activity. The success callbacks refresh a view
        // by clearing and refilling that same list and notifying the adapter, not by replacing the
        // list.
        conserveStoreResponseList = new ArrayList();
        recyclerViewStore.setHasFixedSize(true);
        recyclerViewStore.setLayoutManager(new LinearLayoutManager(ConserveDownActivity.this));
        recyclerViewStore.setNestedScrollingEnabled(false);
        recyclerViewStoreAdapter = new RecyclerViewStoreAdapter(conserveStoreResponseList);
        recyclerViewStoreAdapter.setNotDoAnimationCount(2);
        recyclerViewStore.setAdapter(recyclerViewStoreAdapter);

        allServiceResponseList = new ArrayList();
        recyclerViewService.setHasFixedSize(true);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        // Orientation 0 equals RecyclerView's HORIZONTAL constant, so the service cards lay out in
        // one row.
        fullyLinearLayoutManager.setOrientation(0);
        recyclerViewService.setLayoutManager(fullyLinearLayoutManager);
        recyclerViewService.setNestedScrollingEnabled(false);
        recyclerViewServiceAdapter = new RecyclerViewServiceAdapter(allServiceResponseList);
        recyclerViewServiceAdapter.setNotDoAnimationCount(2);
        recyclerViewService.setAdapter(recyclerViewServiceAdapter);

        itemsBeanList = new ArrayList();
        recyclerViewServiceItem.setLayoutManager(new LinearLayoutManager(ConserveDownActivity.this));
        recyclerViewServiceItem.setNestedScrollingEnabled(false);
        recyclerViewServiceItemAdapter = new RecyclerViewServiceItemAdapter(itemsBeanList);
        recyclerViewServiceItemAdapter.setNotDoAnimationCount(2);
        recyclerViewServiceItem.setAdapter(recyclerViewServiceItemAdapter);

        // Right-side arrow icons swapped on tvStore: the down variant while the store list is
        // open, and the plain one after it closes.
        drawableRightDown = getResources().getDrawable(R.mipmap.icon_xuanzefuwushang_xia);
        drawableRight = getResources().getDrawable(R.mipmap.icon_xuanzefuwushang);

        // storeId is still empty here, so this first loadBatch call sends an empty request map.
        mPresenter.init();
        mPresenter.loadBatch(getServiceRequest());
    }

    /**
     * Reset for each non-empty address list and set when that list has a default entry, so the
     * first-entry fallback only runs when there is none.
     */
    private boolean isDefault = false;

    /**
     * Builds the request for loading services. It holds storeID only when a store has been chosen,
     * otherwise the map is empty.
     */
    private Map<String, Object> getServiceRequest() {
        Map<String, Object> request = new HashMap<>();
        if (!TextUtils.isEmpty(storeId)) {
            request.put("storeID", storeId);
        }
        return request;
    }

    @Override
    public void getReceivingInfoSuccess(List<ReceivingInfoResponse> data) {
        // The loop does not stop at a match, so when several entries have the default flag value
        // 2, the last of them is shown.
        if (data != null && data.size() > 0) {
            isDefault = false;
            rlAddress.setVisibility(View.VISIBLE);
            rlAddAddress.setVisibility(View.GONE);

            for (ReceivingInfoResponse item : data) {
                if (item.getDefaultConsigneeInfo() == 2) {
                    tvName.setText("收货人：" + item.getReceiverName());
                    tvPhone.setText(item.getContactNo());
                    // The pattern \\s* removes every whitespace character, so an address like "No.
                    // 5  Road" is displayed as "No.5Road".
                    tvAddress.setText(item.getAddr().replaceAll("\\s*", ""));
                    euciID = item.getEuciID();
                    isDefault = true;
                }
            }
            // With no default entry the first address is used, so a non-empty list always sets
            // euciID.
            if (!isDefault) {
                tvName.setText("收货人：" + data.get(0).getReceiverName());
                tvPhone.setText(data.get(0).getContactNo());
                tvAddress.setText(data.get(0).getAddr().replaceAll("\\s*", ""));
                euciID = data.get(0).getEuciID();
            }
        } else {
            // An empty or null list shows the add-address row instead, and euciID keeps its
            // previous value.
            rlAddress.setVisibility(View.GONE);
            rlAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getConserveStoreSuccess(List<ConserveStoreResponse> data) {
        // A non-empty result opens the store list with the down arrow. An empty or null result
        // only shows a toast and leaves the list as it was.
        if (data != null && data.size() > 0) {
            isShowStore = true;
            recyclerViewStore.setVisibility(View.VISIBLE);
            tvStore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightDown, null);
            conserveStoreResponseList.clear();
            conserveStoreResponseList.addAll(data);
            recyclerViewStoreAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showMyToast("暂无服务商", this);
        }
    }

    @Override
    public void getAllServiceSuccess(List<AllServiceResponse> data) {
        // Any non-null list, even an empty one, closes the store list and replaces the service
        // cards. A null result is ignored.
        if (data != null) {
            isShowStore = false;
            recyclerViewStore.setVisibility(View.GONE);
            tvStore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            allServiceResponseList.clear();
            allServiceResponseList.addAll(data);
            recyclerViewServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setClinicOrderSuccess(AllServiceResponse data) {
        // The returned data is not read here; a successful order only navigates to
        // ConserveSucceedActivity.
        toActivity(ConserveDownActivity.this, ConserveSucceedActivity.class, null, true);
    }

    /**
     * ButterKnife routes clicks on every listed view to this one method, which branches on the
     * view id.
     */
    @OnClick({R.id.tv_store, R.id.tv_side, R.id.tv_top, R.id.tv_heel, R.id.tv_bottom, R.id.tv_damaged, R.id.tv_camera,
            R.id.rl_side, R.id.rl_top, R.id.rl_heel, R.id.rl_bottom, R.id.rl_damaged, R.id.rl_camera, R.id.tv_order, R.id.rl_add_address, R.id.rl_address})
    public void onClick(View view) {
        // tv_ ids open the photo popup without delete and rl_ ids open it with delete. Filling a
        // slot hides its tv_ label and shows its rl_ preview, so the rl_ view is what the user
        // taps on a filled slot.
        switch (view.getId()) {
            case R.id.tv_store:
                // clearBatch is called only while the store list is hidden. A click while the list
                // is open does nothing here.
                if (!isShowStore) {
                    mPresenter.clearBatch();
                }
                break;
            case R.id.tv_side:
                photoPosition = 1;
                toPhoto(false);
                break;
            case R.id.tv_top:
                photoPosition = 2;
                toPhoto(false);
                break;
            case R.id.tv_heel:
                photoPosition = 3;
                toPhoto(false);
                break;
            case R.id.tv_bottom:
                photoPosition = 4;
                toPhoto(false);
                break;
            case R.id.tv_damaged:
                photoPosition = 5;
                toPhoto(false);
                break;
            case R.id.tv_camera:
                photoPosition = 6;
                toPhoto(false);
                break;
            // These rows select their own slot and open the popup with the delete option enabled.
            case R.id.rl_side:
                photoPosition = 1;
                toPhoto(true);
                break;
            case R.id.rl_top:
                photoPosition = 2;
                toPhoto(true);
                break;
            case R.id.rl_heel:
                photoPosition = 3;
                toPhoto(true);
                break;
            case R.id.rl_bottom:
                photoPosition = 4;
                toPhoto(true);
                break;
            case R.id.rl_damaged:
                photoPosition = 5;
                toPhoto(true);
                break;
            case R.id.rl_camera:
                photoPosition = 6;
                toPhoto(true);
                break;
            case R.id.tv_order:
                // The checks run in order and only the first missing requirement is reported:
                // items, then address, then the five required photos. The sixth photo is never
                // checked.
                if (itemsBeanList.size() == 0) {
                    ToastUtil.showMyToast("请选择服务项目", this);
                } else {
                    if (TextUtils.isEmpty(euciID)) {
                        ToastUtil.showMyToast("请选择商品回寄地址", this);
                    } else {
                        if (TextUtils.isEmpty(sidePath) || TextUtils.isEmpty(topPath) || TextUtils.isEmpty(heelPath) || TextUtils.isEmpty(bottomPath) || TextUtils.isEmpty(damagedPath)) {
                            ToastUtil.showMyToast("图片尚未上传完整", this);
                        } else {
                            // Form fields and image parts are both built at submit time from the
                            // current fields.
                            mPresenter.uploadBatch(getOrderRequest(), getFileRequest());
                        }
                    }
                }
                break;
            case R.id.rl_add_address:
            case R.id.rl_address:
                // Both address rows open the picker with request code 101 and the extra type
                // "order". Its result is handled at the top of onActivityResult.
                Intent intent = new Intent(this, ReceivingInfoActivity.class);
                intent.putExtra("type", "order");
                startActivityForResult(intent,101);
                break;
        }
    }

    /**
     * Adds one multipart part per filled slot, in slot order, under the form names mainPicture,
     * topPicture, backPicture, solePicture, damagePicture and otherPicture. Empty slots are
     * skipped, so a submit with five photos sends five parts.
     */
    public List<MultipartBody.Part> getFileRequest() {
        List<MultipartBody.Part> files = new ArrayList();
        if (!TextUtils.isEmpty(sidePath)) {
            // FileUtil.createFile is called twice per slot: once for the body and once for the
            // file name sent with the part.
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(sidePath));
            ;
            MultipartBody.Part photo = MultipartBody.Part.createFormData("mainPicture", FileUtil.createFile(sidePath).getName(), photoRequestBody);
            files.add(photo);
        }
        if (!TextUtils.isEmpty(topPath)) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(topPath));
            ;
            MultipartBody.Part photo = MultipartBody.Part.createFormData("topPicture", FileUtil.createFile(topPath).getName(), photoRequestBody);
            files.add(photo);
        }
        if (!TextUtils.isEmpty(heelPath)) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(heelPath));
            ;
            MultipartBody.Part photo = MultipartBody.Part.createFormData("backPicture", FileUtil.createFile(heelPath).getName(), photoRequestBody);
            files.add(photo);
        }
        if (!TextUtils.isEmpty(bottomPath)) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(bottomPath));
            ;
            MultipartBody.Part photo = MultipartBody.Part.createFormData("solePicture", FileUtil.createFile(bottomPath).getName(), photoRequestBody);
            files.add(photo);
        }
        if (!TextUtils.isEmpty(damagedPath)) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(damagedPath));
            ;
            MultipartBody.Part photo = MultipartBody.Part.createFormData("damagePicture", FileUtil.createFile(damagedPath).getName(), photoRequestBody);
            files.add(photo);
        }
        if (!TextUtils.isEmpty(cameraPath)) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(cameraPath));
            ;
            MultipartBody.Part photo = MultipartBody.Part.createFormData("otherPicture", FileUtil.createFile(cameraPath).getName(), photoRequestBody);
            files.add(photo);
        }

        return files;
    }

    private Map<String, Object> getOrderRequest() {
        Map<String, Object> params = new HashMap<>();
        // userID is read through XAUtil with an empty string as the default.
        params.put("userID", XAUtil.getString("user_id", ""));
        StringBuilder serviceIDs = new StringBuilder();
        // Joins item IDs with commas and no spaces. Items with IDs 7 and 9 give "7,9", a single
        // item gives just its ID, and an empty list gives an empty string, which tv_order never
        // submits.
        for (int i = 0; i < itemsBeanList.size(); i++) {
            if (i == 0) {
                serviceIDs.append(itemsBeanList.get(i).getItemID());
            } else {
                serviceIDs.append("," +itemsBeanList.get(i).getItemID());
            }
        }
        params.put("serviceIDs", serviceIDs.toString());
        params.put("consigneeID", euciID);
        params.put("storeID", storeId);
        // amount is the displayed total text as setTotalPrice last wrote it, not a recomputed
        // number.
        params.put("amount", getText(tvPrice));
        if (!TextUtils.isEmpty(getText(etRemark))) {
            params.put("remark", getText(etRemark));
        }
        return params;
    }

    // 拍照、相册PopupWindow
    private void toPhoto(boolean isDelete) {
        // A new popup is built on every call. Its click handler runs the chosen action only when
        // the storage permission check returns true, and dismisses the popup either way.
        mPop = new PhotoEditPopupWindow(getContext(), isDelete,
                (view1) -> {
                    if (PermissionUtil.isStorage(ConserveDownActivity.this)) {
                        handPopItemClick(view1);
                    }
                    mPop.dismiss();
                });
        // recyclerViewService serves only as the parent view for showAtLocation; the popup itself
        // appears at the bottom centre of the window.
        mPop.showAtLocation(recyclerViewService, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 相册、相机对话框点击事件
    public void handPopItemClick(View view) {
        // Receives views from the popup. tv_camera here is the popup's camera entry, which shares
        // its id name with the sixth slot's label.
        switch (view.getId()) {
            case R.id.tv_photo:
                toStockPhoto();
                break;
            case R.id.tv_camera:
                toPhotograph();
                break;
            case R.id.tv_delete:
                // Delete acts on the slot selected by photoPosition. Clearing the path to empty
                // makes tv_order and getFileRequest treat the slot as missing, and the label
                // returns in place of the preview.
                switch (photoPosition) {
                    case 1:
                        sidePath = "";
                        tvSide.setVisibility(View.VISIBLE);
                        rlSide.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        topPath = "";
                        tvTop.setVisibility(View.VISIBLE);
                        rlTop.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        heelPath = "";
                        tvHeel.setVisibility(View.VISIBLE);
                        rlHeel.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        bottomPath = "";
                        tvBottom.setVisibility(View.VISIBLE);
                        rlBottom.setVisibility(View.INVISIBLE);
                        break;
                    case 5:
                        damagedPath = "";
                        tvDamaged.setVisibility(View.VISIBLE);
                        rlDamaged.setVisibility(View.INVISIBLE);
                        break;
                    case 6:
                        // Slot 6 also restores the top camera icon that was hidden when its photo
                        // was set.
                        ivCameraTop.setVisibility(View.VISIBLE);
                        cameraPath = "";
                        tvCamera.setVisibility(View.VISIBLE);
                        rlCamera.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
        }
    }

    // 拍照
    public void toPhotograph() {
        // Nothing happens when the camera permission check returns false.
        if (PermissionUtil.isCamera(this)) {
            // The target file is kept in mCurrentImageFile because the camera result intent is not
            // read. onActivityResult builds the crop input from this field, so the field must
            // still hold it when the result arrives.
            mCurrentImageFile = FileUtil.createImageFile();
            Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
            it.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(this, mCurrentImageFile));
            startActivityForResult(it, PHOTOGRAPH_REQUEST_CODE);
        }
    }


    // 从本地相册选择图片
    public void toStockPhoto() {
        // Opens a chooser over image content, and the picked URI arrives as the result intent's
        // data.
        Intent it = new Intent("android.intent.action.GET_CONTENT");
        it.setType("image/*");
        startActivityForResult(Intent.createChooser(it, "上传附件"), STOCK_PHOTO_REQUEST_CODE);
    }

    // 处理收货地址选择、拍照、相册和裁剪的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Address picker results are handled first. Result 102 calls init on the presenter again,
        // as initView does, and result 103 fills the address row and euciID from the serialized
        // "data" extra.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.init();
        } else if (requestCode == 101 && resultCode == 103) {
            assert data != null;
            rlAddress.setVisibility(View.VISIBLE);
            rlAddAddress.setVisibility(View.GONE);
            ReceivingInfoResponse response = (ReceivingInfoResponse) data.getSerializableExtra("data");
            tvName.setText("收货人：" + response.getReceiverName());
            tvPhone.setText(response.getContactNo());
            tvAddress.setText(response.getAddr().replaceAll("\\s*", ""));
            euciID = response.getEuciID();
        }

        // RESULT_OK is -1, so the address results 102 and 103 end here. Only successful camera,
        // gallery and crop results go on.
        if (resultCode != RESULT_OK)
            return;

        HashMap<String, Object> map = new HashMap();
        map.put("userID", XAUtil.getString("user_id", ""));
        switch (requestCode) {
            case PHOTOGRAPH_REQUEST_CODE://拍照
                try {
                    // Camera and gallery results both go into the crop with request code 3, so a
                    // photo reaches a slot only after cropping.
                    startPhotoZoom(FileUtil.getUriForFile(this, mCurrentImageFile), this, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMyToast("上传图片异常", this);
                }
                break;
            case STOCK_PHOTO_REQUEST_CODE://从相册取图片
                try {
                    // A gallery result without data is dropped silently. Errors here show the
                    // upload-error toast, as on the camera path.
                    if (data != null) {
                        startPhotoZoom(data.getData(), this, 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMyToast("上传图片异常", this);
                }
                break;
            case 3:
                try {
                    // uriFile is the static field set by the last startPhotoZoom call. It is
                    // turned into a File through java.net.URI to get a plain filesystem path.
                    File imageFile = new File(new URI(uriFile.toString()));
                    String path = imageFile.getPath();//图片路径

                    // Previews use GlideRoundTransform with a 5 dp radius, converted to pixels by
                    // UiUtil.dip2px.
                    GlideRoundTransform glideRoundTransform = new GlideRoundTransform(this, UiUtil.dip2px(5));
                    glideRoundTransform.setExceptCorner(false, false, false, false);

                    com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
                    requestOptions.transform(glideRoundTransform);

                    // photoPosition still holds the slot chosen before the popup opened. Each case
                    // stores the path, hides the slot's label and shows its preview; a value
                    // outside 1 to 6 stores nothing.
                    switch (photoPosition) {
                        case 1:
                            sidePath = path;

                            tvSide.setVisibility(View.INVISIBLE);
                            rlSide.setVisibility(View.VISIBLE);

                            Glide.with(ConserveDownActivity.this)
                                    .load(path)
                                    .apply(requestOptions)
                                    .into(ivSide);

                            break;
                        case 2:
                            topPath = path;

                            tvTop.setVisibility(View.INVISIBLE);
                            rlTop.setVisibility(View.VISIBLE);

                            Glide.with(ConserveDownActivity.this)
                                    .load(path)
                                    .apply(requestOptions)
                                    .into(ivTop);

                            break;
                        case 3:
                            heelPath = path;

                            tvHeel.setVisibility(View.INVISIBLE);
                            rlHeel.setVisibility(View.VISIBLE);

                            Glide.with(ConserveDownActivity.this)
                                    .load(path)
                                    .apply(requestOptions)
                                    .into(ivHeel);

                            break;
                        case 4:
                            bottomPath = path;

                            tvBottom.setVisibility(View.INVISIBLE);
                            rlBottom.setVisibility(View.VISIBLE);

                            Glide.with(ConserveDownActivity.this)
                                    .load(path)
                                    .apply(requestOptions)
                                    .into(ivBottom);

                            break;
                        case 5:
                            damagedPath = path;

                            tvDamaged.setVisibility(View.INVISIBLE);
                            rlDamaged.setVisibility(View.VISIBLE);

                            Glide.with(ConserveDownActivity.this)
                                    .load(path)
                                    .apply(requestOptions)
                                    .into(ivDamaged);

                            break;
                        case 6:
                            cameraPath = path;

                            tvCamera.setVisibility(View.INVISIBLE);
                            ivCameraTop.setVisibility(View.INVISIBLE);
                            rlCamera.setVisibility(View.VISIBLE);

                            Glide.with(ConserveDownActivity.this)
                                    .load(path)
                                    .apply(requestOptions)
                                    .into(ivCamera);

                            break;
                    }

                } catch (Exception e) {
                    // Any exception while reading the crop output, such as one from a null uriFile
                    // or a malformed URI, shows the upload-error toast and leaves the slot
                    // unchanged.
                    e.printStackTrace();
                    ToastUtil.showMyToast("上传图片异常", this);
                }

                break;
        }
    }

    /**
     * 启动系统裁剪，裁剪结果保存到 uriFile
     *
     * @param uri      待裁剪的图片
     * @param activity 发起裁剪的页面
     * @param flag     回调使用的请求码
     */
    public static void startPhotoZoom(Uri uri, Activity activity, int flag) {
        // Grants read permission on the source URI so the crop activity can open it.
        Intent it = new Intent("com.android.camera.action.CROP");
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.setDataAndType(uri, "image/*");
        it.putExtra("crop", "true");
        // Only when the manufacturer string equals exactly "HUAWEI" are the aspect extras set to
        // 9998 and 9999; every other device gets the pair 1 and 1.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            it.putExtra("aspectX", 9998);
            it.putExtra("aspectY", 9999);
        } else {
            it.putExtra("aspectX", 1);
            it.putExtra("aspectY", 1);
        }
        // The crop output is requested as an 800 by 800 JPEG.
        it.putExtra("outputX", 800);
        it.putExtra("outputY", 800);
        // Each call names a new file in the external storage root after the current time in
        // milliseconds and stores it in the static uriFile. Case 3 of onActivityResult reads back
        // only the latest call's file.
        uriFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        it.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
        it.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        it.putExtra("noFaceDetection", true);
        activity.startActivityForResult(it, flag);
    }

    /**
     * Store rows. Clicking one sets storeId, empties the selected items and total, and reloads the
     * services with the new storeID.
     */
    class RecyclerViewStoreAdapter extends BaseQuickAdapter<ConserveStoreResponse, BaseViewHolder> {

        public RecyclerViewStoreAdapter(List data) {
            super(R.layout.item_recyclerview_conserve_store, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ConserveStoreResponse test) {
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_root);
            TextView tvName = (TextView) holder.getView(R.id.tv_store_name);
            tvName.setText(test.getStoreName());
            ImageView imageView = (ImageView) holder.getView(R.id.iv_store);
            Glide.with(ConserveDownActivity.this)
                    .load(test.getLogoUrl())
                    .apply(ImageUtil.options())
                    .into(imageView);

            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    storeId = test.getStoreID();
                    // Selected items are cleared on a store change, and setTotalPrice then shows
                    // the total of the empty list.
                    itemsBeanList.clear();
                    recyclerViewServiceItemAdapter.notifyDataSetChanged();
                    setTotalPrice();
                    mPresenter.loadBatch(getServiceRequest());
                }
            });
        }
    }

    /**
     * Items shown in the multi-item dialog. serviceDialog sets this list, and
     * RecyclerViewServiceListAdapter and the confirm button read and update its select flags.
     */
    private List<AllServiceResponse.ItemsBean> serviceList;

    /**
     * Service cards. The background shows the locked state while no store is chosen, and otherwise
     * follows each card's isService flag.
     */
    class RecyclerViewServiceAdapter extends BaseQuickAdapter<AllServiceResponse, BaseViewHolder> {

        public RecyclerViewServiceAdapter(List data) {
            super(R.layout.item_recyclerview_service, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AllServiceResponse test) {
            Glide.with(ConserveDownActivity.this)
                    .load(test.getUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) holder.getView(R.id.iv_service));

            holder.setText(R.id.tv_service, test.getServiceName());
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_root);
            if (TextUtils.isEmpty(storeId)) {
                linearLayout.setBackground(getResources().getDrawable(R.mipmap.bg_suo));
            } else {
                if (test.isService()) {
                    linearLayout.setBackground(getResources().getDrawable(R.mipmap.bg_selcted));
                } else {
                    linearLayout.setBackground(getResources().getDrawable(R.mipmap.bg_normal));
                }
            }

            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(storeId)) {
                        ToastUtil.showMyToast("您尚未选择服务商", ConserveDownActivity.this);
                    } else {
                        // A selected card is deselected and its item removed by service ID.
                        // Otherwise a service with one item is added at once as a new ItemsBean
                        // copying ID, name and price plus the service ID; more than one item opens
                        // the dialog, and zero items adds nothing.
                        if (allServiceResponseList.get(holder.getAdapterPosition()).isService()) {
                            allServiceResponseList.get(holder.getAdapterPosition()).setService(false);
                            deleteService(test.getServiceID());
                        } else {
                            if (test.getItems().size() == 1) {
                                AllServiceResponse.ItemsBean itemsBean = new AllServiceResponse.ItemsBean();
                                itemsBean.setItemID(test.getItems().get(0).getItemID());
                                itemsBean.setItemName(test.getItems().get(0).getItemName());
                                itemsBean.setPrice(test.getItems().get(0).getPrice());
                                itemsBean.setServiceID(test.getServiceID());
                                addService(itemsBean);
                                allServiceResponseList.get(holder.getAdapterPosition()).setService(true);
                            } else if (test.getItems().size() > 1) {
                                serviceDialog(test.getItems(), test.getServiceName(), holder.getAdapterPosition(), test.getServiceID());
                            }
                        }
                        // The card is redrawn at once. On the dialog path its flag changes only on
                        // confirm, which redraws the card again.
                        recyclerViewServiceAdapter.notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    // rv服务列表样式对话框
    private void serviceDialog(List<AllServiceResponse.ItemsBean> items, String title, int pos, String serviceID) {
        // Stamps the service ID onto every item so deleteService and the delete button can later
        // match the item by service ID.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setServiceID(serviceID);
        }

        if (items.size() > 0) {
            // serviceList is a new ArrayList, but it holds the same item objects as the service
            // response, so select flags set here stay on those objects.
            serviceList = new ArrayList<>();
            serviceList.addAll(items);
            CommDialogUtil.showCommDialog(this,
                    R.layout.dialog_service,
                    (view, dialog) -> {
                        // setCancelable(false) stops back-press and outside-touch dismissal. In
                        // this code the dialog is dismissed only from the confirm handler, and
                        // only when an item is selected.
                        dialog.setCancelable(false);

                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        tvTitle.setText(title);

                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ConserveDownActivity.this));
                        recyclerView.setNestedScrollingEnabled(false);
                        RecyclerViewServiceListAdapter recyclerViewAdapter = new RecyclerViewServiceListAdapter(serviceList);
                        recyclerViewAdapter.setNotDoAnimationCount(2);
                        recyclerView.setAdapter(recyclerViewAdapter);

                        view.findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Adds each item whose select flag is set, then marks the service
                                // card at pos as selected and redraws it.
                                for (AllServiceResponse.ItemsBean itemsBean : serviceList) {
                                    if (itemsBean.isSelect()) {
                                        addService(itemsBean);
                                        allServiceResponseList.get(pos).setService(true);
                                        recyclerViewServiceAdapter.notifyItemChanged(pos);
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                    })//布局文件和简单逻辑
                    .show();
        } else {
            ToastUtil.showMyToast("暂无服务", this);
        }
    }

    // rv服务列表样式
    class RecyclerViewServiceListAdapter extends BaseQuickAdapter<AllServiceResponse.ItemsBean, BaseViewHolder> {

        /**
         * Index of the checked row. It starts at 0, so the first item is checked when the dialog
         * opens.
         */
        private int selectPosition = 0;

        public RecyclerViewServiceListAdapter(List data) {
            super(R.layout.item_recyclerview_service_list, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AllServiceResponse.ItemsBean test) {
            holder.setText(R.id.tv_service, test.getItemName());
            holder.setText(R.id.tv_price, test.getPrice());
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_root);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_select);
            // Binding writes the select flag into serviceList for the bound row, so the flags
            // follow the check marks as rows are bound.
            if (holder.getAdapterPosition() == selectPosition) {
                imageView.setBackground(getResources().getDrawable(R.mipmap.gou_icon));
                serviceList.get(holder.getAdapterPosition()).setSelect(true);
            } else {
                imageView.setBackground(getResources().getDrawable(R.drawable.shape_oval_eeeeee));
                serviceList.get(holder.getAdapterPosition()).setSelect(false);
            }
            holder.setOnClickListener(R.id.iv_select, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap moves the check to this row and rebinds every row, which updates their
                    // flags.
                    selectPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            // The last row gets an 18 dp bottom margin and the others 38 dp, all with 15 dp side
            // margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(linearLayout.getLayoutParams());
            if (holder.getAdapterPosition() == serviceList.size() - 1) {
                params.setMargins(UiUtil.dip2px(15), 0, UiUtil.dip2px(15), UiUtil.dip2px(18));
                linearLayout.setLayoutParams(params);
            } else {
                params.setMargins(UiUtil.dip2px(15), 0, UiUtil.dip2px(15), UiUtil.dip2px(38));
                linearLayout.setLayoutParams(params);
            }
        }
    }

    // rv服务样式
    class RecyclerViewServiceItemAdapter extends BaseQuickAdapter<AllServiceResponse.ItemsBean, BaseViewHolder> {

        public RecyclerViewServiceItemAdapter(List data) {
            super(R.layout.item_recyclerview_service_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AllServiceResponse.ItemsBean test) {
            holder.setText(R.id.tv_service, test.getItemName());
            holder.setText(R.id.tv_price, test.getPrice());
            holder.setOnClickListener(R.id.iv_delete, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item by service ID, then clears the flag on the first service
                    // card with the same ID and redraws the cards.
                    deleteService(test.getServiceID());
                    for (int i = 0; i < allServiceResponseList.size(); i++) {
                        if (test.getServiceID().equals(allServiceResponseList.get(i).getServiceID())) {
                            allServiceResponseList.get(i).setService(false);
                            recyclerViewServiceAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }
            });
        }
    }

    // 删除所选项目
    private void deleteService(String serviceID) {
        // Keeps the last item with the given service ID. If none matches, temp stays null and the
        // list is unchanged unless it holds a null entry.
        AllServiceResponse.ItemsBean temp = null;
        for (AllServiceResponse.ItemsBean service : itemsBeanList) {
            if (serviceID.equals(service.getServiceID())) {
                temp = service;
            }
        }
        // At most one item is removed per call, then the list view and total are refreshed.
        itemsBeanList.remove(temp);
        recyclerViewServiceItemAdapter.notifyDataSetChanged();
        setTotalPrice();
    }

    // 添加所选项目
    private void addService(AllServiceResponse.ItemsBean serviceItem) {
        // Appends without a duplicate check, makes the selected-items list visible and recomputes
        // the total.
        recyclerViewServiceItem.setVisibility(View.VISIBLE);
        itemsBeanList.add(serviceItem);
        recyclerViewServiceItemAdapter.notifyDataSetChanged();
        setTotalPrice();
    }

    /**
     * Sums Double.parseDouble of each price string. Prices "12.5" and "30" give 42.5, passed as
     * "42.5" to StringUtil.getNotEndZero, and an empty list passes "0.0". A price that does not
     * parse throws NumberFormatException, which is not caught here.
     */
    private void setTotalPrice() {
        double totalPrice = 0;
        for (int i = 0; i < itemsBeanList.size(); i++) {
            totalPrice += Double.parseDouble(itemsBeanList.get(i).getPrice());
        }
        tvPrice.setText(StringUtil.getNotEndZero(totalPrice + ""));
    }
}
