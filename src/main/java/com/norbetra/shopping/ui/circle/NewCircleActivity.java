/*
 * Lets a user write a circle post and attach up to nine gallery or camera pictures, plus an
 * optional referenced goods item, then uploads it through CirclePresenter. The screen has three
 * states kept in currPage: 1 for writing with the camera entry, 2 for reviewing picked pictures in
 * a horizontal strip with a large preview, and 3 for the final text-and-grid form whose button
 * reads "发表". selectList is shared by both adapters and by the upload. Whenever it holds fewer
 * than nine pictures after a pick, it ends in a null entry that acts as the add-picture slot.
 * mImgString mirrors its real compressed paths for the full-screen viewer. Picture and goods
 * choices come back through onActivityResult, and getNewCircleSuccess closes the screen once the
 * presenter reports a successful upload.
 */
package com.norbetra.shopping.ui.circle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.BaseGridAdapter;
import com.norbetra.shopping.adapter.CommonViewHolder;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyPageRefresh;
import com.norbetra.shopping.bean.response.ReferenceGoodsResponse;
import com.norbetra.shopping.presenter.CirclePresenter;
import com.norbetra.shopping.presenter.impl.CirclePresenterImpl;
import com.norbetra.shopping.view.CircleView;
import com.norbetra.shopping.ui.my.personal.TaskActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.GlideUtils;
import com.norbetra.shopping.util.ImageUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.NoScrollGridView;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CircleView so that CirclePresenterImpl can report the upload result back through
 * getNewCircleSuccess.
 */
public class NewCircleActivity extends BaseActivity implements CircleView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_big)
    ImageView mIvBig;
    @BindView(R.id.dialog_comment_et)
    EditText mDialogCommentEt;
    @BindView(R.id.ll_camera)
    LinearLayout mLlCamera;
    @BindView(R.id.rl_goods)
    RelativeLayout mRlGoods;
    @BindView(R.id.tv_select_goods)
    TextView mTvSelectGoods;
    @BindView(R.id.gridView)
    NoScrollGridView mGridView;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_number)
    TextView mTvGoodsNumber;
    @BindView(R.id.goods)
    RelativeLayout mGoods;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.ll_compile)
    LinearLayout mLlCompile;
    @BindView(R.id.recyclerView_compile)
    NoScrollRecyclerView mRecyclerViewCompile;
    /**
     * Picked media shared by both adapters and by getFileRequest; it may hold one null entry that
     * both adapters render as the add-picture button, so every reader tests for null before using
     * an entry.
     */
    private List<LocalMedia> selectList;
    private GridViewAdapter mGridViewAdapter;
    private RecyclerViewCompileAdapter mRecyclerViewCompileAdapter;
    /**
     * Compressed paths of the real pictures in selectList, in the same order, handed to
     * ThumbViewUtil together with a grid position.
     */
    private List<String> mImgString;
    private CirclePresenter mPresenter;
    /**
     * Upload gate for page 3: the text watcher sets it whenever the text is non-empty, entering
     * page 3 forces it true, and going back to page 2 clears it.
     */
    private boolean isPush = false;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_new_circle;
    }

    @Override
    public void initView() {
        // The presenter is built and attached only here, so the upload in onViewClicked depends on
        // initView having run.
        mPresenter = new CirclePresenterImpl(this);
        mPresenter.onAttach(this);
        hideToolbar();
        permissions();
        mImgString = new ArrayList<>();
        selectList = new ArrayList<>();
        mRecyclerViewCompile.setHasFixedSize(true);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        mRecyclerViewCompile.setLayoutManager(manager);
        // The strip adapter and the grid adapter wrap the same selectList instance, so a change to
        // the list shows in either one once that adapter is notified.
        mRecyclerViewCompileAdapter = new RecyclerViewCompileAdapter(selectList);
        mRecyclerViewCompileAdapter.setNotDoAnimationCount(2);
        mRecyclerViewCompile.setAdapter(mRecyclerViewCompileAdapter);
        // The grid shows the same pictures on page 3 using item_gridview_pic cells.
        mGridViewAdapter = new GridViewAdapter(this, selectList, R.layout.item_gridview_pic);
        mGridView.setAdapter(mGridViewAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the full-screen viewer over all picked paths, starting at the tapped grid
                // position.
                ThumbViewUtil.toThumbView(NewCircleActivity.this, mImgString, position);
            }
        });
        mDialogCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed character turns the button red and sets isPush; clearing the text
                // greys the button and blocks the upload again.
                if (!TextUtils.isEmpty(s)&&s.length()>0) {
                    mTvSure.setBackgroundResource(R.drawable.btn_red_radius13);
                    isPush = true;
                } else {
                    mTvSure.setBackgroundResource(R.drawable.btn_gray_radius13);
                    isPush = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 动态申请SD读写权限
     */
    private void permissions() {
        // Asks for storage write permission each time the screen opens. On grant, the picture
        // selector's cache directory is emptied. On denial, only a toast is shown and the screen
        // stays open.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 同意存储权限
                            PictureFileUtils.deleteCacheDirFile(NewCircleActivity.this);
                        } else {
                            Toast.makeText(NewCircleActivity.this,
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
     * One handler serves all bound clicks; tv_back and tv_sure choose their action from currPage
     * and from the button's label.
     */
    @OnClick({R.id.iv_back, R.id.tv_select_goods, R.id.iv_delete_goods, R.id.ll_camera, R.id.tv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_goods:
                // 101 is only the request code; the goods pick is recognised in onActivityResult
                // by result code 102.
                startActivityForResult(new Intent(this, ReferenceGoodsActivity.class), 101);
                break;
            case R.id.iv_delete_goods:
                // With itemID emptied, the next getRequest sends no goods reference.
                itemID = "";
                mTvSelectGoods.setVisibility(View.VISIBLE);
                mGoods.setVisibility(View.GONE);
                break;
            case R.id.ll_camera:
                // The keyboard is hidden before the gallery opens over the screen.
                UiUtil.hideKeyboard(this);
                onAddPicClick(selectList);
                break;
            case R.id.tv_back:
                // Going back from review to writing hides the strip, shows the text field and
                // camera entry, and relabels the button "发布" in grey. Because that label is not
                // "发表", the next tv_sure click takes the else branch below.
                if (currPage == 2) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mLlCamera.setVisibility(View.VISIBLE);
                    mIvBack.setVisibility(View.VISIBLE);
                    mDialogCommentEt.setVisibility(View.VISIBLE);
                    mTvBack.setVisibility(View.GONE);
                    mLlCompile.setVisibility(View.GONE);
                    mTvSure.setText("发布");
                    mTvSure.setBackgroundResource(R.drawable.btn_gray_radius13);
                    currPage = 1;
                } else if (currPage == 3) {
                    //如果图片全部被删除,隐藏大图
                    if (selectList.size() == 0) {
                        mIvBig.setVisibility(View.INVISIBLE);
                    }
                    // Going back from page 3 to review refreshes the strip first, so deletions
                    // made in the grid show up. Clearing isPush means an upload needs the page-3
                    // branch to set it again.
                    mRecyclerViewCompileAdapter.notifyDataSetChanged();
                    mTvTitle.setVisibility(View.GONE);
                    mLlCamera.setVisibility(View.GONE);
                    mIvBack.setVisibility(View.GONE);
                    mDialogCommentEt.setVisibility(View.GONE);
                    mTvBack.setVisibility(View.VISIBLE);
                    mLlCompile.setVisibility(View.VISIBLE);
                    mGridView.setVisibility(View.GONE);
                    mTvSure.setText("完成");
                    mTvSure.setBackgroundResource(R.drawable.btn_red_radius13);
                    currPage = 2;
                    isPush = false;
                    UiUtil.hideKeyboard(this);
                }
                break;
            case R.id.tv_sure:
                // Only page 3 sets this label, so the other pages fall through to the else branch.
                // Upload also needs isPush and a real picture at index 0. Since the null slot is
                // always appended last, a null at index 0 means no pictures were picked.
                if ("发表".equals(getText(mTvSure))) {
                    if (isPush) {
                        if (selectList.size() == 0 || selectList.get(0) == null) {
                            // The upload stops here with a toast when the list holds no real
                            // picture.
                            ToastUtil.showMyToast("尚未添加图片", NewCircleActivity.this);
                        } else {
                            // The toast and finish run when the presenter reports back through
                            // getNewCircleSuccess.
                            mPresenter.uploadNewCircle(getRequest(), getFileRequest());
                        }
                    }
                } else {
                    //如果不是空,进入发表
                    if (selectList.size() != 0) {
                        // selectList counts the null slot, so a list holding only the placeholder
                        // still passes this size check; the index-0 test on the "发表" branch is
                        // what blocks such an upload.
                        mTvTitle.setVisibility(View.VISIBLE);
                        mLlCamera.setVisibility(View.GONE);
                        mIvBack.setVisibility(View.GONE);
                        mDialogCommentEt.setVisibility(View.VISIBLE);
                        mTvBack.setVisibility(View.VISIBLE);
                        mLlCompile.setVisibility(View.GONE);
                        mTvSure.setText("发表");
                        mTvSure.setBackgroundResource(R.drawable.btn_red_radius13);
                        mGridView.setVisibility(View.VISIBLE);
                        currPage = 3;
                        isPush = true;
                    }
                }
                break;
        }
    }

    /**
     * Form fields for the upload. userID is the value stored under "user_id", or an empty string
     * when none is stored. content is the typed text, and itemID is "" when no goods item is
     * attached.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("content", getText(mDialogCommentEt));
        map.put("itemID", itemID);
        return map;
    }

    /**
     * Builds one multipart part per real picture, all under the field name "pictures", each from
     * the compressed file with its own file name. The null slot is skipped, so four pictures plus
     * the slot give four parts.
     */
    public List<MultipartBody.Part> getFileRequest() {
        List<MultipartBody.Part> list = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i) != null) {
                RequestBody requestBody;
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(selectList.get(i).getCompressPath()));
                list.add(MultipartBody.Part.createFormData("pictures", new File(selectList.get(i).getCompressPath()).getName(), requestBody));
            }
        }
        return list;
    }

    /**
     * 跳转到相册
     *
     * @param selectList
     */
    private void onAddPicClick(List<LocalMedia> selectList) {
        //去除空白对象
        List<LocalMedia> selected = new ArrayList<>();
        // Null placeholders are dropped so that only real media are passed as the preselection.
        for (LocalMedia media : selectList) {
            if (media != null) {
                selected.add(media);
            }
        }
        // Opens the image gallery with the camera allowed, multi-select of 1 to 9 images,
        // compression on and the current pictures preselected; the result comes back in
        // onActivityResult.
        PictureSelector.create(NewCircleActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.app_picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selected)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 188 is treated as a picture pick. Both lists are then
        // rebuilt from the returned selection, not appended to.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList.clear();
            mImgString.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            // With fewer than nine pictures a null slot is appended, and the path loop stops one
            // short of it; with nine, every entry is real. Example: four picks give selectList
            // size 5 with null at index 4 and four paths, while nine picks give nine of each.
            if (selectList.size() < 9) {
                selectList.add(null);
                for (int i = 0; i < selectList.size() - 1; i++) {
                    mImgString.add(selectList.get(i).getCompressPath());
                }
            } else {
                for (int i = 0; i < selectList.size(); i++) {
                    mImgString.add(selectList.get(i).getCompressPath());
                }
            }
            if (selectList.size() > 0) {
                // Only the writing page switches to review; on page 2 or 3 the page stays as it is
                // and just the lists and preview refresh.
                if (currPage == 1) {
                    mTvTitle.setVisibility(View.GONE);
                    mLlCamera.setVisibility(View.GONE);
                    mIvBack.setVisibility(View.GONE);
                    mDialogCommentEt.setVisibility(View.GONE);
                    mTvBack.setVisibility(View.VISIBLE);
                    mLlCompile.setVisibility(View.VISIBLE);
                    mTvSure.setText("完成");
                    mTvSure.setBackgroundResource(R.drawable.btn_red_radius13);
                    currPage = 2;
                }
                // 新选择的图片可能少于之前选中的位置
                if (oldPosition >= selectList.size() || selectList.get(oldPosition) == null) {
                    // Example: if index 5 was previewed and the new pick has three pictures, the
                    // size is 4, so the preview falls back to index 0.
                    oldPosition = 0;
                }
                mIvBig.setVisibility(View.VISIBLE);
                Glide.with(this).load(selectList.get(oldPosition).getCompressPath()).apply(ImageUtil.options()).into(mIvBig);
            }
            // Both adapters are notified because they read the same selectList.
            mRecyclerViewCompileAdapter.notifyDataSetChanged();
            mGridViewAdapter.notifyDataSetChanged();
        }
        if (resultCode == 102) {
            // Result code 102 marks a goods pick, whatever the request code; the response arrives
            // as a serializable extra named "data".
            ReferenceGoodsResponse responseData = (ReferenceGoodsResponse) data.getSerializableExtra("data");
            // Stored for getRequest. Hiding the goods card with iv_delete_goods resets this value
            // to "".
            itemID = responseData.getItemID();
            // The select link is swapped for the goods card, which shows the item's image, name
            // and product number.
            mTvSelectGoods.setVisibility(View.GONE);
            mGoods.setVisibility(View.VISIBLE);
            Glide.with(this).load(responseData.getItemImgUrl()).apply(ImageUtil.options()).into(mIvGoods);
            mTvGoodsName.setText(responseData.getItemName());
            mTvGoodsNumber.setText(responseData.getProductNo());
        }
    }

    /**
     * Index in selectList of the picture shown large in mIvBig and outlined in the strip.
     */
    private int oldPosition = 0;
    /**
     * Page state, starting at 1: 1 is writing, 2 is reviewing pictures, 3 is the final publish
     * form.
     */
    private int currPage = 1;
    /**
     * Referenced goods id sent with the post; "" means none is attached.
     */
    private String itemID = "";

    /**
     * 预览照片GridView适配器
     */
    class GridViewAdapter extends BaseGridAdapter<LocalMedia> {

        public GridViewAdapter(Context context, List<LocalMedia> mList, int mLayoutId) {
            super(context, mList, mLayoutId);
        }

        @Override
        public void convert(CommonViewHolder helper, final LocalMedia item, int position) {
            // Each cell is either a picture with a delete button or, for the null slot, only the
            // add button.
            RelativeLayout layout = (RelativeLayout) helper.findView(R.id.rl_img);
            ImageView addPic = (ImageView) helper.findView(R.id.iv_add);
            if (item == null) {
                layout.setVisibility(View.GONE);
                addPic.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.VISIBLE);
                addPic.setVisibility(View.GONE);
                Glide.with(NewCircleActivity.this)
                        .load(item.getCompressPath())
                        .apply(GlideUtils.getSingleRequestOptions()).into((ImageView) helper.findView(R.id.iv_pic));
            }
            // The add button reopens the gallery with the current pictures preselected.
            addPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddPicClick(selectList);
                }
            });
            ((ImageView) helper.findView(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picture is removed from selectList as an object and from mImgString by
                    // its path. Example: deleting from a full list of nine appends the null slot,
                    // so nine entries remain, eight of them pictures.
                    selectList.remove(item);
                    mImgString.remove(item.getCompressPath());
                    //为空或者所有不为空的对象都删除的时候自动添加一个空对象
                    if (selectList.size() < 9 && !selectList.contains(null)) {
                        selectList.add(null);
                    }
                    notifyDataSetChanged();
                    mRecyclerViewCompileAdapter.notifyDataSetChanged();
                    // After a delete, the large preview keeps oldPosition if that entry is still a
                    // picture. Otherwise it falls back to index 0, and it is hidden when index 0
                    // is the null slot, which means no pictures are left.
                    if (selectList.size() > 0) {
                        if (selectList.get(oldPosition) != null) {
                            Glide.with(NewCircleActivity.this).load(selectList.get(oldPosition).getCompressPath()).apply(ImageUtil.options()).into(mIvBig);
                        } else {
                            if (selectList.get(0) != null) {
                                oldPosition = 0;
                                Glide.with(NewCircleActivity.this).load(selectList.get(0).getCompressPath()).apply(ImageUtil.options()).into(mIvBig);
                            } else {
                                mIvBig.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        mIvBig.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 预览照片适配器
     */
    class RecyclerViewCompileAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

        /**
         * Horizontal strip on the review page, backed by the same selectList as the grid.
         */
        public RecyclerViewCompileAdapter(List data) {
            super(R.layout.item_recyclerview_pic_compile, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, LocalMedia item) {
            RelativeLayout layout = helper.getView(R.id.rl_img);
            ImageView addPic = helper.getView(R.id.iv_add_pic);
            if (item == null) {
                layout.setVisibility(View.GONE);
                addPic.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.VISIBLE);
                addPic.setVisibility(View.GONE);
                Glide.with(NewCircleActivity.this)
                        .load(item.getCompressPath())
                        .apply(GlideUtils.getSingleRequestOptions()).into((ImageView) helper.getView(R.id.iv_pic));
            }
            addPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddPicClick(selectList);
                }
            });
            // Only the entry at oldPosition gets the red outline. Every other cell is reset to
            // transparent because RecyclerView reuses item views.
            if (helper.getAdapterPosition() == oldPosition) {
                layout.setBackgroundResource(R.drawable.btn_stroke_red_radius05);
            } else {
                layout.setBackgroundResource(R.drawable.btn_transparency_radius05);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap makes this entry the preview: oldPosition is updated, the whole strip
                    // is redrawn so the outline moves, and the picture is loaded into mIvBig.
                    layout.setBackgroundResource(R.drawable.btn_stroke_red_radius05);
                    oldPosition = helper.getAdapterPosition();
                    RecyclerViewCompileAdapter.this.notifyDataSetChanged();
                    Glide.with(NewCircleActivity.this).load(selectList.get(oldPosition).getCompressPath()).apply(ImageUtil.options()).into(mIvBig);
                }
            });
        }
    }

    @Override
    public void getNewCircleSuccess() {
        // With the showTaskDialog extra, a refresh event tagged with TaskActivity's simple name is
        // posted. A non-cancelable dialog then shows the "point" extra prefixed by "+", and the
        // screen closes only from that dialog's button. Without the extra, a toast is shown and
        // the screen closes at once.
        if (getIntent().getBooleanExtra("showTaskDialog", false)) {
            EventBus.getDefault().post(new NotifyPageRefresh(TaskActivity.class.getSimpleName()));
            CommDialogUtil.showCommDialog(NewCircleActivity.this, R.layout.dialog_task,
                    (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, dialog) -> {
                dialog.setCancelable(false);
                //赋值
                ((TextView) view.findViewById(R.id.tv_message)).setText("+" + getIntent().getStringExtra("point"));
                ((TextView) view.findViewById(R.id.tv_sure)).setText("在圈子发布了动态");
                view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                    finish();
                    dialog.dismiss();
                });
            }).show();
        } else {
            ToastUtil.showMyToast("发表成功", NewCircleActivity.this);
            finish();
        }
    }
}
