/*
 * Lets the user rate an order with stars, write a comment and attach up to three photos, then
 * submits them. The order id comes from the "orderID" extra, the star listener fills mRating, and
 * slots 1–3 keep their file paths in picPath1–3. Tapping a slot stores its number in selectPic and
 * opens a popup for camera or gallery; onActivityResult then fills the slot that selectPic names.
 * The toolbar "评价" button needs a rating, then sends text only or text plus photo parts. On
 * success it posts NotifyCloseOrder and NotifyOrder and finishes.
 */
package com.norbetra.shopping.ui.my.order;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyCloseOrder;
import com.norbetra.shopping.bean.event.NotifyOrder;
import com.norbetra.shopping.presenter.UploadPresenter;
import com.norbetra.shopping.presenter.impl.CommentPublishPresenter;
import com.norbetra.shopping.view.CommentView;
import com.norbetra.shopping.util.FileUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.PermissionUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.StarBar;
import com.norbetra.shopping.widget.popup.PhotoPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CommentOrderActivity extends BaseActivity implements CommentView {

    /**
     * Request codes that let onActivityResult tell camera results from gallery results.
     */
    private final static int PHOTOGRAPH_REQUEST_CODE    = 1;
    private final static int STOCK_PHOTO_REQUEST_CODE   = 2;

    @BindView(R.id.rating_bar)
    StarBar       mRatingBar;
    @BindView(R.id.et_content)
    EditText      mEtContent;
    @BindView(R.id.tv_num)
    TextView      mTvNum;
    @BindView(R.id.tv_title_pic)
    TextView      mTvTitlePic;
    @BindView(R.id.iv_pic01)
    ImageView     mIvPic01;
    @BindView(R.id.iv_delete01)
    ImageView     mIvDelete01;
    @BindView(R.id.iv_pic02)
    ImageView     mIvPic02;
    @BindView(R.id.iv_delete02)
    ImageView     mIvDelete02;
    @BindView(R.id.iv_pic03)
    ImageView     mIvPic03;
    @BindView(R.id.iv_delete03)
    ImageView     mIvDelete03;


    /**
     * File the camera writes into. It is kept in the instance state because the activity can be
     * recreated while the camera is open.
     */
    private File                mCurrentImageFile;
    /**
     * Holds markCount * 20 as a string; it stays null until a star is chosen, and submission is
     * refused while it is empty.
     */
    private String              mRating;                //星级
    private PhotoPopupWindow    mPop;
    /**
     * Slot (1, 2 or 3) that the next picked image fills. It is set on a slot tap, read in
     * onActivityResult and saved across recreation; 0 matches no slot.
     */
    private int                 selectPic;
    private UploadPresenter     mPresenter;
    /**
     * Paths for slots 1–3; null or "" means the slot is free, and the delete icons set them back
     * to "".
     */
    private String              picPath1;
    private String              picPath2;
    private String              picPath3;
    private String              mOrderID;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_comment_order;
    }

    @Override
    public void initView() {
        mPresenter      = new CommentPublishPresenter(this);
        mPresenter.onAttach(this);
        setTitle("评价订单");
        setToolbarRightTitle("评价");
        // With no rating, only a toast is shown and nothing is sent. With a rating and no slot
        // path, uploadFile sends the form fields alone; otherwise uploadFiles also sends one part
        // per filled slot.
        setToolbarRightTitleClick(view1 -> {
            if (TextUtils.isEmpty(mRating)) {
                ToastUtil.showMyToast("请选择评分", this);
            } else {
                if (TextUtils.isEmpty(picPath1) && TextUtils.isEmpty(picPath2) && TextUtils.isEmpty(picPath3)) {
                    mPresenter.uploadFile(getRequest());
                } else {
                    mPresenter.uploadFiles(getRequest(), getFileRequest());
                }
            }
        });
        mRatingBar.init();
        mRatingBar.setIntegerMark(true);

        // Each star counts 20, so 4 stars give mRating "80.0" and 5 stars give "100.0", since a
        // float is turned into the string. The bar is then set to the chosen count.
        mRatingBar.setOnStarChangeListener(markCount -> {
            mRating = String.valueOf(markCount * 20f);
            mRatingBar.setStarMark(markCount);
        });
        mOrderID = getIntent().getStringExtra("orderID");
        // A popup item is handled only when PermissionUtil.isStorage(this) returns true; the popup
        // is dismissed either way.
        mPop = new PhotoPopupWindow(getContext(), view1 -> {
            if (PermissionUtil.isStorage(this)) {
                handPopItemClick(view1);
            }
            mPop.dismiss();
        });
        // Keeps the counter under the comment box as a number plus "/100", taken from the text
        // reference saved in beforeTextChanged.
        mEtContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;// 监听前的文本
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTvNum.setText(temp.length() + "/100");
            }
        });
    }

    /**
     * The photograph item starts the camera and the stock-photo item opens the gallery; any other
     * id does nothing.
     */
    public void handPopItemClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photograph:        // 拍照
                toPhotograph();
                break;
            case R.id.tv_stock_photo:       // 图库图片
                toStockPhoto();
                break;
        }
    }

    /**
     * Makes one part per non-empty slot path, all under the form name "pictures" with the file's
     * own name, in slot order. For example, slots 1 and 3 filled give two parts. It is only called
     * when at least one path is set.
     */
    public List<MultipartBody.Part> getFileRequest(){
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(picPath1)) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(picPath1));
            MultipartBody.Part part = MultipartBody.Part.createFormData("pictures", FileUtil.createFile(picPath1).getName(), requestBody);
            parts.add(part);
        }
        if (!TextUtils.isEmpty(picPath2)) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(picPath2));
            MultipartBody.Part part = MultipartBody.Part.createFormData("pictures", FileUtil.createFile(picPath2).getName(), requestBody);
            parts.add(part);
        }
        if (!TextUtils.isEmpty(picPath3)) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(picPath3));
            MultipartBody.Part part = MultipartBody.Part.createFormData("pictures", FileUtil.createFile(picPath3).getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Form fields for the comment: the saved user id, the order id from the intent (null if the
     * extra was absent), the rating string and the comment text.
     */
    public Map<String, Object> getRequest(){
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        params.put("orderID", mOrderID);
        params.put("sellerCreditRate", mRating);
        params.put("comment", getText(mEtContent));
        params.put("pictures", getText(mEtContent));
        return params;
    }


    /**
     * Posts NotifyCloseOrder and NotifyOrder so other screens can react, for example
     * BuyHistoryActivity reloads its list, then closes this screen.
     */
    @Override
    public void getCommentSuccess() {
        ToastUtil.showMyToast("评价成功", this);
        EventBus.getDefault().post(new NotifyCloseOrder());
        EventBus.getDefault().post(new NotifyOrder());
        finish();
    }

    /**
     * A slot tap opens the photo popup at the bottom and records the slot in selectPic. A delete
     * tap restores the plus image, re-enables the slot, hides its delete icon and clears its path,
     * so the slot is left out of the upload. Filled slots are disabled in onActivityResult, so a
     * slot can be picked again only after it is deleted.
     */
    @OnClick({R.id.iv_pic01, R.id.iv_delete01, R.id.iv_pic02, R.id.iv_delete02, R.id.iv_pic03, R.id.iv_delete03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic01:
                mPop.showAtLocation(mEtContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                selectPic = 1;
                break;
            case R.id.iv_delete01:
                mIvPic01.setImageDrawable(getResources().getDrawable(R.mipmap.plus));
                mIvPic01.setEnabled(true);
                mIvDelete01.setVisibility(View.GONE);
                picPath1= "";
                break;
            case R.id.iv_pic02:
                mPop.showAtLocation(mEtContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                selectPic = 2;
                break;
            case R.id.iv_delete02:
                mIvPic02.setImageDrawable(getResources().getDrawable(R.mipmap.plus));
                mIvPic02.setEnabled(true);
                mIvDelete02.setVisibility(View.GONE);
                picPath2= "";
                break;
            case R.id.iv_pic03:
                mPop.showAtLocation(mEtContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                selectPic = 3;
                break;
            case R.id.iv_delete03:
                mIvPic03.setImageDrawable(getResources().getDrawable(R.mipmap.plus));
                mIvPic03.setEnabled(true);
                mIvDelete03.setVisibility(View.GONE);
                picPath3= "";
                break;
        }
    }

    /**
     * Runs only if PermissionUtil.isCamera passes. The file is created first and its URI passed as
     * EXTRA_OUTPUT, so the camera writes the full picture there; onActivityResult reads
     * mCurrentImageFile, not the result intent.
     */
    public void toPhotograph() {
        if (PermissionUtil.isCamera(this)) {
                mCurrentImageFile = FileUtil.createImageFile();
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(this, mCurrentImageFile));
                startActivityForResult(takePictureIntent, PHOTOGRAPH_REQUEST_CODE);
        }
    }


    /**
     * Opens a chooser for any image type; the chosen URI comes back as data.getData() in
     * onActivityResult.
     */
    public void toStockPhoto() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "上传附件"), STOCK_PHOTO_REQUEST_CODE);
    }

    /**
     * Saves the pending capture path and the slot number so they survive if the activity is
     * recreated while the camera or gallery is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentImageFile != null) {
            outState.putString("currentImageFile", mCurrentImageFile.getAbsolutePath());
        }
        outState.putInt("selectPic", selectPic);
    }

    /**
     * The path key is absent when no capture had started, so mCurrentImageFile is rebuilt only
     * when it was saved; a missing selectPic reads as 0, which fills no slot.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("currentImageFile");
        if (path != null) {
            mCurrentImageFile = new File(path);
        }
        selectPic = savedInstanceState.getInt("selectPic");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTOGRAPH_REQUEST_CODE:
                // The captured file fills the slot that selectPic names: it is shown, its path is
                // stored and the slot is disabled until deleted. selectPic 0 changes nothing, and
                // any exception is only printed.
                try {
                    if (selectPic == 1) {
                        mIvDelete01.setVisibility(View.VISIBLE);
                        Glide.with(this).load(mCurrentImageFile).apply(ImageUtil.options()).into(mIvPic01);
                        picPath1 = mCurrentImageFile.getAbsolutePath();
                        mIvPic01.setEnabled(false);
                    } else if (selectPic == 2) {
                        mIvDelete02.setVisibility(View.VISIBLE);
                        Glide.with(this).load(mCurrentImageFile).apply(ImageUtil.options()).into(mIvPic02);
                        picPath2 = mCurrentImageFile.getAbsolutePath();
                        mIvPic02.setEnabled(false);
                    } else if (selectPic == 3) {
                        mIvDelete03.setVisibility(View.VISIBLE);
                        Glide.with(this).load(mCurrentImageFile).apply(ImageUtil.options()).into(mIvPic03);
                        picPath3 = mCurrentImageFile.getAbsolutePath();
                        mIvPic03.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case STOCK_PHOTO_REQUEST_CODE:
                try {
                    // The URI is queried for the image data column, and the cursor is closed in
                    // finally even if moveToFirst throws. Only when a row exists is a path
                    // resolved with FileUtil.getPath and put into the slot.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                    assert cursor != null;
                    boolean hasRow;
                    try {
                        hasRow = cursor.moveToFirst();
                    } finally {
                        cursor.close();
                    }
                    if (hasRow) {
                        String imagePath = FileUtil.getPath(this, data.getData());
                        assert imagePath != null;
                        // Fills slots the same way as the camera branch, but with the resolved
                        // gallery path; each branch returns once its slot is set.
                        if (selectPic == 1) {
                            mIvDelete01.setVisibility(View.VISIBLE);
                            Glide.with(this).load(imagePath).apply(ImageUtil.options()).into(mIvPic01);
                            picPath1 = imagePath;
                            mIvPic01.setEnabled(false);
                            return;
                        }
                        if (selectPic == 2) {
                            mIvDelete02.setVisibility(View.VISIBLE);
                            Glide.with(this).load(imagePath).apply(ImageUtil.options()).into(mIvPic02);
                            picPath2 = imagePath;
                            mIvPic02.setEnabled(false);
                            return;
                        }
                        if (selectPic == 3) {
                            mIvDelete03.setVisibility(View.VISIBLE);
                            Glide.with(this).load(imagePath).apply(ImageUtil.options()).into(mIvPic03);
                            picPath3 = imagePath;
                            mIvPic03.setEnabled(false);
                            return;
                        }

                    }
                } catch (Exception e) {
                    // Failures, such as a null cursor throwing at moveToFirst, are only printed
                    // and leave every slot unchanged.
                    e.printStackTrace();
                }
                break;
        }
    }



}
