/*
 * Collects a feedback message, a contact string and up to three optional photos, then sends them
 * through the presenter. Tapping one of three picture slots records its number in selectPic and
 * opens a popup offering camera or gallery. The chosen image comes back through onActivityResult,
 * which shows it in that slot, stores its path and disables the slot until its delete icon clears
 * it. selectPic and the camera's target file survive instance-state recreation, so a result that
 * arrives after recreation still lands in the right slot. Submit requires more than 10 characters
 * of text and sends the form map alone when no photo is set, or the map plus file parts otherwise.
 */
package com.norbetra.shopping.ui.my;

import android.app.Activity;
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
import com.norbetra.shopping.presenter.AttachmentPresenter;
import com.norbetra.shopping.presenter.impl.FeedbackPresenter;
import com.norbetra.shopping.util.FileUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.PermissionUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.FeedbackView;
import com.norbetra.shopping.widget.popup.PhotoPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackActivity extends BaseActivity implements FeedbackView {

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int PHOTOGRAPH_REQUEST_CODE = 1;
    private static final int STOCK_PHOTO_REQUEST_CODE = 2;



    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.iv_pic01)
    ImageView ivPic01;
    @BindView(R.id.iv_delete01)
    ImageView ivDelete01;
    @BindView(R.id.iv_pic02)
    ImageView ivPic02;
    @BindView(R.id.iv_delete02)
    ImageView ivDelete02;
    @BindView(R.id.iv_pic03)
    ImageView ivPic03;
    @BindView(R.id.iv_delete03)
    ImageView ivDelete03;
    private AttachmentPresenter mPresenter;
    private PhotoPopupWindow mPop;
    /**
     * File the camera app writes into; created just before capture is launched and read back when
     * the result arrives.
     */
    private File mCurrentImageFile;
    /**
     * Slot 1 to 3 picked by the last picture tap, 0 until one is tapped; onActivityResult updates
     * no slot for any other value.
     */
    private int selectPic;
    /**
     * A null or empty path means the slot is empty; TextUtils.isEmpty treats both the same, so
     * clearing with "" and never setting are equivalent.
     */
    private String picPath1;
    private String picPath2;
    private String picPath3;


    @Override
    public int getContentViewRes() {
        return R.layout.activity_feedback;
    }

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, so createPresenter returns whatever this
        // field holds when it is called.
        mPresenter = new FeedbackPresenter(this);
        mPresenter.onAttach(this);

        setTitle("意见反馈");

        // A popup item runs only after the storage permission check passes; the popup is dismissed
        // either way, so a denied check just closes it.
        mPop = new PhotoPopupWindow(getContext(), view -> {
            if (PermissionUtil.isStorage(FeedbackActivity.this)) {
                handPopItemClick(view);
            }
            mPop.dismiss();
        });

        etContent.addTextChangedListener(new TextWatcher() {

            // Holds the sequence passed to beforeTextChanged, which afterTextChanged reads for the
            // counter.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the captured length against 200, e.g. 37 characters gives "37/200".
                tvNum.setText(temp.length() + "/200");
            }
        });
    }

    /**
     * Picks camera or gallery by the clicked item's id; any other id does nothing.
     */
    public void handPopItemClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photograph:
                toPhotograph();
                break;
            case R.id.tv_stock_photo:
                toStockPhoto();
                break;
            default:
                break;
        }
    }

    public void toPhotograph() {
        // Capture is launched only if the camera permission check passes. The file's Uri goes in
        // EXTRA_OUTPUT, so the camera writes the full image there rather than returning it in the
        // result Intent.
        if (PermissionUtil.isCamera(FeedbackActivity.this)) {
            mCurrentImageFile = FileUtil.createImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(this, mCurrentImageFile));
            startActivityForResult(intent, PHOTOGRAPH_REQUEST_CODE);
        }
    }

    public void toStockPhoto() {
        // The chooser accepts any image MIME type, and the pick returns a content Uri in the
        // result data.
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.setType("image/*");
        startActivityForResult(Intent.createChooser(getAlbum, "上传附件"), STOCK_PHOTO_REQUEST_CODE);
    }

    @OnClick({R.id.iv_pic01, R.id.iv_delete01, R.id.iv_pic02, R.id.iv_delete02, R.id.iv_pic03, R.id.iv_delete03, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic01:
                mPop.showAtLocation(etContact, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                selectPic = 1;
                break;
            case R.id.iv_delete01:
                ivPic01.setImageDrawable(getResources().getDrawable(R.mipmap.plus));
                ivPic01.setEnabled(true);
                ivDelete01.setVisibility(View.GONE);
                picPath1 = "";
                break;
            case R.id.iv_pic02:
                mPop.showAtLocation(etContact, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                selectPic = 2;
                break;
            case R.id.iv_delete02:
                ivPic02.setImageDrawable(getResources().getDrawable(R.mipmap.plus));
                ivPic02.setEnabled(true);
                ivDelete02.setVisibility(View.GONE);
                picPath2 = "";
                break;
            case R.id.iv_pic03:
                mPop.showAtLocation(etContact, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                selectPic = 3;
                break;
            case R.id.iv_delete03:
                ivPic03.setImageDrawable(getResources().getDrawable(R.mipmap.plus));
                ivPic03.setEnabled(true);
                ivDelete03.setVisibility(View.GONE);
                picPath3 = "";
                break;
            case R.id.btn_submit:
                // A strict greater-than, so exactly 10 characters is rejected and 11 passes.
                if(getText(etContent).length()>10){
                    // Only when all three paths are empty does the request go without file parts.
                    if (TextUtils.isEmpty(picPath1) && TextUtils.isEmpty(picPath2) && TextUtils.isEmpty(picPath3)) {
                        mPresenter.loadAttachment(getRequest());
                    } else {
                        mPresenter.uploadAttachments(getRequest(), getFileRequest());
                    }
                }else {
                    ToastUtil.showMyToast("请输入10字以上的反馈内容", this);
                }
                break;

        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run long enough for this activity to be recreated. Saving the file
        // path and slot lets the pending result still be matched.
        if (mCurrentImageFile != null) {
            outState.putString("currentImageFile", mCurrentImageFile.getAbsolutePath());
        }
        outState.putInt("selectPic", selectPic);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("currentImageFile");
        if (path != null) {
            mCurrentImageFile = new File(path);
        }
        // Defaults to 0 if the key is absent, which matches no slot.
        selectPic = savedInstanceState.getInt("selectPic");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored, leaving the slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTOGRAPH_REQUEST_CODE:
                    // Any exception is printed and swallowed, leaving the slot as it was.
                    try {
                        if (selectPic == 1) {
                            ivDelete01.setVisibility(View.VISIBLE);
                            Glide.with(this).load(mCurrentImageFile).apply(ImageUtil.options()).into(ivPic01);
                            picPath1 = mCurrentImageFile.getAbsolutePath();
                            ivPic01.setEnabled(false);
                        } else if (selectPic == 2) {
                            ivDelete02.setVisibility(View.VISIBLE);
                            Glide.with(this).load(mCurrentImageFile).apply(ImageUtil.options()).into(ivPic02);
                            picPath2 = mCurrentImageFile.getAbsolutePath();
                            ivPic02.setEnabled(false);
                        } else if (selectPic == 3) {
                            ivDelete03.setVisibility(View.VISIBLE);
                            Glide.with(this).load(mCurrentImageFile).apply(ImageUtil.options()).into(ivPic03);
                            picPath3 = mCurrentImageFile.getAbsolutePath();
                            ivPic03.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case STOCK_PHOTO_REQUEST_CODE:
                    try {
                        // Queries only the DATA column to check that the Uri resolves to at least
                        // one row; the cursor is closed before the path is looked up.
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(data.getData(), filePathColumns, null, null, null);
                        assert c != null;
                        boolean hasRow = c.moveToFirst();
                        c.close();
                        if (hasRow) {
                            // Converts the content Uri to a file path so it can later be turned
                            // into an upload part.
                            String path = FileUtil.getPath(this, data.getData());
                            assert path != null;
                            if (selectPic == 1) {
                                ivDelete01.setVisibility(View.VISIBLE);
                                Glide.with(this).load(path).apply(ImageUtil.options()).into(ivPic01);
                                picPath1 = path;
                                ivPic01.setEnabled(false);
                            } else if (selectPic == 2) {
                                ivDelete02.setVisibility(View.VISIBLE);
                                Glide.with(this).load(path).apply(ImageUtil.options()).into(ivPic02);
                                picPath2 = path;
                                ivPic02.setEnabled(false);
                            } else if (selectPic == 3) {
                                ivDelete03.setVisibility(View.VISIBLE);
                                Glide.with(this).load(path).apply(ImageUtil.options()).into(ivPic03);
                                picPath3 = path;
                                ivPic03.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    @Override
    public void getFeedbackSuccess() {
        ToastUtil.showMyToast("提交成功", this);
        finish();
    }




    /**
     * Form fields: the stored user id (defaulting to "" when absent), the feedback text and the
     * contact text.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("feedback", getText(etContent));
        map.put("contactNo", getText(etContact));
        return map;
    }

    /**
     * Builds one part per non-empty slot, in order 1, 2, 3, all under the same field name
     * "pictures". For example, if slots 1 and 3 are filled the list has two parts, each named
     * after its file.
     */
    public List<MultipartBody.Part> getFileRequest() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(picPath1)) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(picPath1));
            parts.add(MultipartBody.Part.createFormData("pictures", FileUtil.createFile(picPath1).getName(), requestBody));
        }
        if (!TextUtils.isEmpty(picPath2)) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(picPath2));
            parts.add(MultipartBody.Part.createFormData("pictures", FileUtil.createFile(picPath2).getName(), requestBody));
        }
        if (!TextUtils.isEmpty(picPath3)) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(picPath3));
            parts.add(MultipartBody.Part.createFormData("pictures", FileUtil.createFile(picPath3).getName(), requestBody));
        }
        return parts;
    }

}
