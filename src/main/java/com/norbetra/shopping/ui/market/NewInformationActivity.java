/*
 * Lets the user compose and publish an article made of a title, a cover image and a rich-text body
 * with inline images. Picker results come back through onActivityResult: a cover choice stores its
 * compressed path in mPath and shows it, while a body-image choice swaps the form for a crop
 * panel. Confirming the crop saves the bitmap and passes its path through the handler to the
 * presenter upload; getMarketImgSuccess then inserts the returned URL into the editor and restores
 * the form. The publish button is enabled only while the isTitle, isBg and isContent flags are all
 * true, and publishing sends userID, title and the serialized body together with the cover file.
 */
package com.norbetra.shopping.ui.market;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.AllInformationResponse;
import com.norbetra.shopping.bean.response.ImgUrlResponse;
import com.norbetra.shopping.presenter.AllInformationPresenter;
import com.norbetra.shopping.presenter.impl.InformationPresenterImpl;
import com.norbetra.shopping.view.InformationView;
import com.norbetra.shopping.util.FileUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.CropView;
import com.norbetra.shopping.widget.RichTextEditor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 新建资讯
 */

public class NewInformationActivity extends BaseActivity implements InformationView {

    /**
     * Publish button; the title watcher, the content watcher and the cover result switch it
     * between the red enabled style and the gray disabled style.
     */
    @BindView(R.id.tv_push)
    TextView mTvPush;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.rl_add_cover)
    RelativeLayout mRlAddCover;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    RichTextEditor mEtContent;
    @BindView(R.id.add_pic)
    TextView mAddPic;
    /**
     * Crop panel; it and mLlRoot, the editing form, are toggled together so that only one of the
     * two is visible at a time.
     */
    @BindView(R.id.ll_corp)
    LinearLayout mLlCorp;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.crop_img)
    CropView mCropView;

    /**
     * Created and attached in initView; the handler, the publish click and the image result paths
     * all call it, so they rely on initView having run first.
     */
    private AllInformationPresenter mPresenter;

    /**
     * Compressed path of the chosen cover; publishing is refused while it is null or empty, and
     * the file it names is sent as the cover part.
     */
    private String mPath;
    /**
     * Read once in initView and put under the userID key in both the upload map and the publish
     * map.
     */
    private String mUserID;

    /**
     * Picker request codes; onActivityResult uses them to tell a cover choice (100) from a
     * body-image choice (200).
     */
    public static final int CHOOSE_REQUEST_CHANGE = 100;//资讯封面
    public static final int CHOOSE_REQUEST_ADD = 200;//资讯内容图片
    /**
     * Its result is read in the branch of onActivityResult taken when resultCode is not RESULT_OK,
     * where the url extra is uploaded as a body image.
     */
    private static final int REQUEST_CODE_CUTTING = 300;
    private List<LocalMedia> selectList;
    /**
     * Output target of the latest startPhotoZoom call; being static, it is shared by every
     * instance of the activity.
     */
    private static Uri uriFile;
    /**
     * Readiness flags: each one is set only by its own source, any one turning false disables the
     * publish button at once, and the button is enabled only by whichever source completes the
     * set.
     */
    private boolean isTitle = false;//资讯标题
    private boolean isBg = false;//资讯封面
    private boolean isContent = false;//资讯内容
    /**
     * Created in initView, shown while insertImagesSync runs and dismissed by its completion, by
     * its error or by onDestroy.
     */
    private ProgressDialog insertDialog;
    /**
     * Subscription of the latest image insertion, kept so onDestroy can dispose it.
     */
    private Disposable mInsertDisposable;

    /**
     * Built at field initialization with the no-argument constructor, so it is tied to the Looper
     * of the thread constructing the activity; it turns a cropped file path into an upload
     * request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the saved crop file's path, set by the crop callback in initView.
            String path = msg.obj.toString();
            // The response arrives in getMarketImgSuccess, which inserts the returned image URL
            // into the body.
            mPresenter.uploadMarketImgs(getRequest(), getFileRequest(FileUtil.createFile(path)));

        }
    };

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_new_information;
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending insertion from reaching the editor after destruction;
        // dismissing the dialog avoids leaking its window.
        if (mInsertDisposable != null) {
            mInsertDisposable.dispose();
        }
        if (insertDialog != null && insertDialog.isShowing()) {
            insertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void getMarketImgSuccess(ImgUrlResponse response) {
        // A null response is ignored, which leaves the crop panel and its toolbar on screen.
        if (response != null) {
            //资讯内容图片上传成功

            insertImagesSync(response.getUrl());
            // Returns from the crop panel to the form, the same steps as the crop screen's
            // navigation click.
            mLlCorp.setVisibility(View.GONE);
            mLlRoot.setVisibility(View.VISIBLE);
            hideToolbar();
        }
    }

    @Override
    public void getAddArticleSuccess() {
        //发表资讯成功
        ToastUtil.showMyToast("发表成功", this);
        // The screen closes only after the presenter reports success.
        finish();
    }

    /**
     * No-op; required by InformationView.
     */
    @Override
    public void getAllInformationSuccess(List<AllInformationResponse> responses) {

    }

    @Override
    public void initView() {
        // The presenter must exist before the crop confirmation or the publish click can fire,
        // since both end in a presenter call.
        mPresenter = new InformationPresenterImpl(this);
        mPresenter.onAttach(this);
        // The toolbar stays hidden during editing and is shown only while the crop panel is open.
        hideToolbar();
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.setCanceledOnTouchOutside(false);
        // Storage permission is requested on every launch; a grant clears the picker's cache
        // directory, while a refusal only shows a toast.
        permissions();
        mUserID = XAUtil.getString("user_id", "");
        selectList = new ArrayList<>();
        hideToolbar();

        // This title and right icon serve the crop mode that onActivityResult opens for body
        // images.
        setTitle("裁剪");
        setToolbarRightIcon(R.drawable.ucrop_ic_done);
        setToolbarRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cropped bitmap is saved to a file whose path goes through the handler; a
                // null file shows an error toast and stops, leaving the crop panel open.
                mCropView.crop(new CropView.CropCallback() {
                    @Override
                    public void onCropFinished(Bitmap bitmap) {
                        File file = FileUtil.saveBitmapFile(bitmap);
                        if (file == null) {
                            ToastUtil.showMyToast("上传图片异常", NewInformationActivity.this);
                            return;
                        }
                        // obtainMessage takes a pooled Message already targeted at this handler.
                        Message msg = handler.obtainMessage();
                        msg.obj = file.getPath();
                        handler.sendMessage(msg);
                    }
                });
            }
        });
        setNavgationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels cropping and returns to the form without uploading anything.
                mLlCorp.setVisibility(View.GONE);
                mLlRoot.setVisibility(View.VISIBLE);
                hideToolbar();
            }
        });
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing enables the button only if cover and body are already present: with a
                // cover chosen but an empty body, entering a title sets isTitle yet the button
                // stays gray until the body gets text. Clearing the title disables the button
                // whatever the other flags are.
                if (editable.length() > 0) {
                    isTitle = true;
                    if (isBg && isContent) {
                        mTvPush.setBackgroundResource(R.drawable.btn_red_radius13);
                        mTvPush.setEnabled(true);
                    }
                } else {
                    isTitle = false;
                    mTvPush.setBackgroundResource(R.drawable.btn_gray_radius13);
                    mTvPush.setEnabled(false);
                }
            }
        });
        // Same rule for the body, watching only the text field returned by getEditText().
        mEtContent.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    isContent = true;
                    if (isBg && isTitle) {
                        mTvPush.setBackgroundResource(R.drawable.btn_red_radius13);
                        mTvPush.setEnabled(true);
                    }
                } else {
                    isContent = false;
                    mTvPush.setBackgroundResource(R.drawable.btn_gray_radius13);
                    mTvPush.setEnabled(false);
                }
            }
        });
    }

    private void permissions() {

        RxPermissions rxPermissions = new RxPermissions(this);

        // Results arrive through an RxJava Observer whose error and completion callbacks do
        // nothing.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean o) {
                        // True means the permission was granted.
                        if (o) {
                            PictureFileUtils.deleteCacheDirFile(NewInformationActivity.this);
                        } else {
                            Toast.makeText(NewInformationActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Single click handler for every clickable view bound by NewInformationActivity_ViewBinding.
     */
    @OnClick({R.id.rl_add_cover, R.id.tv_push, R.id.iv_back, R.id.tv_change, R.id.add_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Checks run in the order title, body, cover, and only the first missing item is
            // reported.
            case R.id.tv_push:
                //发表
                if (TextUtils.isEmpty(getText(mEtTitle))) {
                    //资讯标题为空
                    ToastUtil.showMyToast("请添加标题", this);
                } else if (TextUtils.isEmpty(getEditData())) {
                    //资讯内容为空
                    ToastUtil.showMyToast("请添加内容", this);
                } else if (TextUtils.isEmpty(mPath)) {
                    //封面为空
                    ToastUtil.showMyToast("请添加封面", this);
                } else {
                    //发表文章
                    RequestBody requestFile = RequestBody.create(MediaType.
                            parse("multipart/form-data"), new File(mPath));

                    // The cover goes under the form field name pictures, while body-image uploads
                    // built by getFileRequest use picture.
                    MultipartBody.Part body = MultipartBody.Part.createFormData
                            ("pictures", new File(mPath).getName(),
                                    requestFile);

                    // Text fields travel in the map; the outcome comes back through
                    // getAddArticleSuccess.
                    mPresenter.addArticle(getAddArticleRequest(), body);
                }
                break;
            case R.id.rl_add_cover:
                //添加封面
                UiUtil.hideKeyboard(this);
                // Covers use the picker's own crop; body images pass false because they are
                // cropped afterwards in CropView.
                onAddPicClick(CHOOSE_REQUEST_CHANGE, true);
                break;
            case R.id.tv_change:
                //更换封面
                UiUtil.hideKeyboard(this);
                onAddPicClick(CHOOSE_REQUEST_CHANGE, true);
                break;
            case R.id.add_pic:
                //插入图片
                UiUtil.hideKeyboard(this);
                onAddPicClick(CHOOSE_REQUEST_ADD, false);
                break;
        }
    }

    /**
     * Publish request: the same userID as getRequest, plus the title and the serialized body from
     * getEditData.
     */
    private Map<String, Object> getAddArticleRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", mUserID);
        params.put("title", getText(mEtTitle));
        params.put("content", getEditData());
        return params;
    }

    /**
     * 图片选择
     */
    private void onAddPicClick(int requestCode, boolean isCrop) {
        // Opens the gallery with the camera allowed for exactly one image, since minimum and
        // maximum are both 1; when isCrop is true the picker crops at a 2:1 aspect ratio, and
        // compression is on. The chosen image returns to onActivityResult under requestCode.
        PictureSelector.create(NewInformationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.app_picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(isCrop)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(2, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .isDragFrame(true)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    /**
     * 获取富文本编辑内容
     */
    private String getEditData() {
        // Serializes the editor blocks in order: a block with text becomes a text Content element,
        // otherwise a block with a non-null imagePath becomes an image Content element, and a
        // block with neither is skipped. Example: blocks Hi and image a.jpg give <Content
        // type="text">Hi</Content><Content type="image">a.jpg</Content>. No blocks yields an empty
        // string, which the publish check rejects.
        List<RichTextEditor.ContentBlock> dataList = mEtContent.getContentBlocks();
        StringBuilder content = new StringBuilder();
        for (RichTextEditor.ContentBlock itemData : dataList) {
            if (!TextUtils.isEmpty(itemData.text)) {
                content.append("<Content type=\"text\">")
                        .append(itemData.text).append("</Content>");
            } else if (itemData.imagePath != null) {
                content.append("<Content").append(" type=\"image\">")
                        .append(itemData.imagePath).append("</Content>");
            }
        }
        return content.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception while handling the result, for instance from null data or an empty result
        // list, is printed and the screen is left as it was.
        try {
            List<LocalMedia> images;
            // 图片选择结果回调
            images = PictureSelector.obtainMultipleResult(data);
            switch (resultCode) {
                case RESULT_OK:
                    // Cover result: sets isBg, enables publishing if title and body are ready, and
                    // replaces the add-cover placeholder with the compressed image.
                    if (requestCode == CHOOSE_REQUEST_CHANGE) {
                        if (images.size() > 0) {
                            isBg = true;
                            if (isTitle && isContent) {
                                mTvPush.setBackgroundResource(R.drawable.btn_red_radius13);
                                mTvPush.setEnabled(true);
                            }
                            mPath = images.get(0).getCompressPath();
                            mRlAddCover.setVisibility(View.GONE);
                            mRlCover.setVisibility(View.VISIBLE);
                            Glide.with(this)
                                    .load(mPath)
                                    .apply(ImageUtil.options())
                                    .into(mIvBg);
                        }
                    } else if (requestCode == CHOOSE_REQUEST_ADD) {
                        // Body-image result: opens the crop panel with its toolbar and loads the
                        // uncompressed path into CropView; the upload happens only once the crop
                        // is confirmed.
                        showToolbar();
                        mLlCorp.setVisibility(View.VISIBLE);
                        mLlRoot.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(images.get(0).getPath())
                                .apply(ImageUtil.options())
                                .into(mCropView);
                    }
                    break;
                default:
                    // The url extra is uploaded the same way as a confirmed crop.
                    if (requestCode == REQUEST_CODE_CUTTING) {
                        String path = data.getStringExtra("url");
                        mPresenter.uploadMarketImgs(getRequest(), getFileRequest
                                (FileUtil.createFile(path)));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统图片裁剪
     */
    public static void startPhotoZoom(Uri uri, Activity fragment, int
            REQUEST_CODE_CUTTING) {
        // Builds a system crop intent for uri with read permission granted and 800 by 800 JPEG
        // output written to uriFile, then starts it on the given activity under the given request
        // code.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");

        // Devices whose Build.MANUFACTURER equals this value get different aspect extras from the
        // 1:1 used on all others.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            // X y is the proportion of the cropped frame
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // Output size
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        // The output file sits at the external storage root, named by the current time in
        // milliseconds, and is also kept in the static uriFile.
        uriFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        fragment.startActivityForResult(intent, REQUEST_CODE_CUTTING);
    }

    /**
     * Upload request map holding only userID.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", mUserID);
        return params;
    }

    /**
     * Wraps the file as a single multipart part named picture, with the file's own name as the
     * part's file name.
     */
    public List<MultipartBody.Part> getFileRequest(File file) {
        List<MultipartBody.Part> params = new ArrayList<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
        params.add(part);
        return params;
    }

    /**
     * Shows the progress dialog, measures the editor on the main thread, then inserts the image
     * on the main thread at the editor's measured width.
     */
    private void insertImagesSync(final String attachmentID) {
        insertDialog.show();
        // Subscription and observation both run on the main thread because measure and insertImage
        // touch views; the chain only orders the steps between showing the dialog and dismissing
        // it.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // Measure specs of 0 mean UNSPECIFIED, so the editor reports its desired
                    // width, which insertImage then receives.
                    mEtContent.measure(0, 0);
                    emitter.onNext(attachmentID);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行UI操作。
                .subscribe(new Observer<String>() {
                    @Override
                    public void onComplete() {
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                        ToastUtil.showMyToast("图片插入成功", NewInformationActivity.this);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //出错处理
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                        ToastUtil.showMyToast("图片插入失败:" + throwable.getMessage(), NewInformationActivity.this);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onDestroy can cancel the insertion.
                        mInsertDisposable = disposable;
                    }

                    @Override
                    public void onNext(String imgUrl) {
                        try {
                            // An exception here is only printed; onComplete still runs afterwards
                            // and shows the success toast.
                            mEtContent.insertImage(imgUrl, mEtContent.getMeasuredWidth());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
