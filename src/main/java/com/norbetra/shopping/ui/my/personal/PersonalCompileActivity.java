/*
 * Lets the user edit profile fields. Signature, nickname and gender are edited in other activities
 * and re-read from XAUtil storage when those return, while birthday is picked in a date picker and
 * sent through the presenter. A new picture comes from the camera or a chooser, goes through a
 * system crop screen, and is uploaded as a multipart part. Picture handling is a chain of three
 * activity results: the camera or chooser result starts the crop, and the crop result builds the
 * upload. The isVisible flag, set by which picture row was tapped, picks uploadPart or replacePart
 * and decides whether a successful upload refreshes the shown icon; mCurrentImageFile carries the
 * image file between steps.
 */
package com.norbetra.shopping.ui.my.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyPageRefresh;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.UpdateUserResponse;
import com.norbetra.shopping.presenter.MultipartPresenter;
import com.norbetra.shopping.presenter.impl.UserPresenterImpl;
import com.norbetra.shopping.view.UpdateUserView;
import com.norbetra.shopping.ui.my.setting.manage.GenderActivity;
import com.norbetra.shopping.ui.my.setting.manage.NicknameActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.FileUtil;
import com.norbetra.shopping.util.PermissionUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.CircleImageView;
import com.norbetra.shopping.widget.popup.PhotoPopupWindow;

import java.io.File;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class PersonalCompileActivity extends BaseActivity implements UpdateUserView {
  @BindView(R.id.iv_user_icon)
  CircleImageView mIvUserIcon;
  @BindView(R.id.tv_sign)
  TextView mTvSign;
  @BindView(R.id.tv_nickname)
  TextView mTvNickname;
  @BindView(R.id.tv_gender)
  TextView mTvGender;
  @BindView(R.id.tv_birthday)
  TextView mTvBirthday;
  private PhotoPopupWindow mPop;
  private Intent mIntent;
  private boolean isVisible = false;
  /**
   * Static so that startPhotoZoom, itself static, can record where the crop output goes; the
   * REQUEST_CODE_CUTTING result reads it back to find the cropped file.
   */
  private static Uri uriFile;
  /**
   * Holds the camera's output file until the crop starts, then the cropped file that gets uploaded
   * and later loaded into the icon.
   */
  private File mCurrentImageFile;
  private com.bigkoo.pickerview.TimePickerView mPvTime;
  private MultipartPresenter mPresenter;
  /**
   * These three codes route onActivityResult; 0x65 is used separately for the sign, nickname and
   * gender screens.
   */
  private static final int PHOTOGRAPH_REQUEST_CODE = 1;
  private static final int STOCK_PHOTO_REQUEST_CODE = 2;
  private static final int REQUEST_CODE_CUTTING = 3;

  /**
   * Returns whatever mPresenter holds at call time; the presenter is assigned in initView.
   */
  @Override
  public BasePresenter createPresenter() {
    return mPresenter;
  }

  @Override
  public int getContentViewRes() {
    return R.layout.activity_personal_compile;
  }

  @Override
  public void initView() {
    // The presenter must exist before loadPart below and before any click handler or picker
    // callback uses it.
    mPresenter = new UserPresenterImpl(this);
    mPresenter.onAttach(this);
    setTitle("编辑资料");
    // An empty string leaves birthday out of the map, so this call sends only userID. Its answer
    // arrives in getUpdateUserSuccess, which fills in the birthday and picture.
    mPresenter.loadPart(getRequest(""));
    initData();
    //时间选择器
    mPvTime = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        // A picked date is formatted by TimeUtil.getDateStr and sent as the birthday entry next to
        // userID; the same success callback then updates the shown birthday.
        mPresenter.loadPart(getRequest(TimeUtil.getDateStr(date)));
      }
    }).setLabel("", "", "", "", "", "").setType(com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH_DAY).build();
    //弹窗选择器
    mPop = new PhotoPopupWindow(getContext(), v -> {
      // Without storage permission the tap is ignored, but the popup is dismissed either way.
      if (PermissionUtil.isStorage(this)) {
        handPopItemClick(v);
      }
      mPop.dismiss();
    });
  }

  public void handPopItemClick(View view) {
    switch (view.getId()) {
      case R.id.tv_photograph:
        toPhotograph();
        break;
      case R.id.tv_stock_photo:
        toStockPhoto();
        break;
    }
  }

  /**
   * The camera writes into the file named by EXTRA_OUTPUT, so mCurrentImageFile must be set before
   * launch; the PHOTOGRAPH_REQUEST_CODE result then crops from that same file. Nothing happens
   * without camera permission.
   */
  public void toPhotograph() {
    if (PermissionUtil.isCamera(this)) {
      mCurrentImageFile = FileUtil.createImageFile();
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(this, mCurrentImageFile));
      startActivityForResult(intent, PHOTOGRAPH_REQUEST_CODE);
    }
  }

  /**
   * The chooser result delivers the picked image's Uri in data.getData(), which is handed to the
   * crop screen.
   */
  public void toStockPhoto() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    startActivityForResult(Intent.createChooser(intent, "上传附件"), STOCK_PHOTO_REQUEST_CODE);
  }

  @Override
  public void getUpdatePortraitSuccess() {
    // Result 0x66 tells the caller the data changed; it is the same code this activity checks from
    // its own child screens.
    setResult(0x66);
    EventBus.getDefault().post(new NotifyRefreshMy());
    ToastUtil.showMyToast("图片上传成功", this);
    // Only the rl_icon row sets isVisible, so only then is the new file shown in the circle image.
    if (isVisible) {
      Glide.with(this).load(mCurrentImageFile).into(new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
          mIvUserIcon.setImageDrawable(drawable);
        }
      });
      // When started with showTaskDialog, a success also notifies the task page and shows a
      // non-cancelable dialog with "+" plus the point extra; for example, point "10" shows "+10".
      // Its button finishes this activity.
      if (getIntent().getBooleanExtra("showTaskDialog", false)) {
        EventBus.getDefault().post(new NotifyPageRefresh(TaskActivity.class.getSimpleName()));//积分通知更新
        CommDialogUtil.showCommDialog(this, R.layout.dialog_task, (view, dialog) -> {
          dialog.setCancelable(false);
          ((TextView) view.findViewById(R.id.tv_message)).setText("+" + getIntent().getStringExtra("point"));
          ((TextView) view.findViewById(R.id.tv_sure)).setText("完成头像设置");
          view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            finish();
            dialog.dismiss();
          });
        }).show();
      }
    }
  }

  /**
   * Builds the presenter map: userID from storage (an empty string if unset), plus birthday only
   * when the argument is non-empty.
   */
  private Map<String, Object> getRequest(String string) {
    Map<String, Object> map = new HashMap<>();
    map.put("userID", XAUtil.getString("user_id", ""));
    if (!TextUtils.isEmpty(string)) {
      map.put("birthday", string);
    }
    return map;
  }

  /**
   * Reads the stored sign, nickname and gender, and an empty stored string leaves the current text
   * as is. Gender 1 and 2 map to the two labels, while 0 or any other code leaves the gender text
   * unchanged.
   */
  private void initData() {
    String sign = XAUtil.getString("user_signature", "");
    if (!TextUtils.isEmpty(sign)) mTvSign.setText(sign);
    String nickName = XAUtil.getString("nick_name", "");
    if (!TextUtils.isEmpty(nickName)) mTvNickname.setText(nickName);
    int gender = XAUtil.getInt("gender", 0);
    if (gender == 1) {
      mTvGender.setText("男");
    } else if (gender == 2) {
      mTvGender.setText("女");
    }
  }

  /**
   * Both picture rows open the same popup and differ only in the isVisible flag, which later
   * selects uploadPart or replacePart.
   */
  @OnClick({R.id.rl_icon, R.id.rl_icon_bg, R.id.ll_sign, R.id.ll_nickname, R.id.ll_gender, R.id.ll_birthday})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_icon:
        isVisible = true;
        mPop.showAtLocation(mIvUserIcon, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        break;
      case R.id.rl_icon_bg:
        isVisible = false;
        mPop.showAtLocation(mIvUserIcon, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        break;
      case R.id.ll_sign:
        mIntent = new Intent(this, NicknameActivity.class);
        mIntent.putExtra("type", "sign");
        startActivityForResult(mIntent, 0x65);
        break;
      case R.id.ll_nickname:
        mIntent = new Intent(this, NicknameActivity.class);
        startActivityForResult(mIntent, 0x65);
        break;
      case R.id.ll_gender:
        mIntent = new Intent(this, GenderActivity.class);
        startActivityForResult(mIntent, 0x65);
        break;
      case R.id.ll_birthday:
        // The picker is reset to today each time it opens, not to the shown birthday.
        mPvTime.setDate(Calendar.getInstance());
        mPvTime.show();
        break;
    }
  }

  @Override
  public void getUpdateUserSuccess(UpdateUserResponse updateUserResponse) {
    // Assumes the returned birthday starts with a ten-character date; a non-empty string shorter
    // than ten characters makes substring throw.
    if (!TextUtils.isEmpty(updateUserResponse.getBirthday())) {
      mTvBirthday.setText(updateUserResponse.getBirthday().substring(0, 10));
    }
    Glide.with(this).load(updateUserResponse.getUserPicture()).into(new SimpleTarget<Drawable>() {
      @Override
      public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        mIvUserIcon.setImageDrawable(drawable);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Child edit screens returning 0x66 trigger a reload from storage and pass 0x66 on. This check
    // is independent of the RESULT_OK branch below.
    if (requestCode == 0x65 && resultCode == 0x66) {
      initData();
      setResult(0x66);
    }
    if (resultCode == RESULT_OK) {
      // The map and part variables are only used in the crop case; the other two cases just start
      // the crop.
      Map<String, Object> params = new HashMap<>();
      params.put("userID", XAUtil.getString("user_id", ""));
      RequestBody rb;
      okhttp3.MultipartBody.Part photo;
      switch (requestCode) {
        case PHOTOGRAPH_REQUEST_CODE:// 相机返回
          try {
            // Crops the camera's own file. The literal 3 equals REQUEST_CODE_CUTTING, so the crop
            // result comes back to the case below.
            startPhotoZoom(FileUtil.getUriForFile(this, mCurrentImageFile), this, 3);
          } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            ToastUtil.showMyToast("上传图片异常", this);
          }
          break;
        case STOCK_PHOTO_REQUEST_CODE:// 相册返回
          // A pick that returns no data starts no crop.
          if (data != null) {
            try {
              startPhotoZoom(data.getData(), this, 3);
            } catch (Exception e) {
              com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
              ToastUtil.showMyToast("上传图片异常", this);
            }
          }
          break;
        case REQUEST_CODE_CUTTING: {// 图片裁切返回
          try {
            File file = new File(new URI(uriFile.toString()));
            String filePath = file.getPath();
            mCurrentImageFile = new File(filePath);
            rb = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.createFile(mCurrentImageFile.getPath()));
            // The part is sent under the form name "picture" with the cropped file's name; for a
            // crop started at millisecond time t, that is t.jpg.
            photo = okhttp3.MultipartBody.Part.createFormData("picture", FileUtil.createFile(mCurrentImageFile.getPath()).getName(), rb);
            // The rl_icon row (isVisible true) uses uploadPart, and the rl_icon_bg row uses
            // replacePart.
            if (isVisible) {
              mPresenter.uploadPart(params, photo);
            } else {
              mPresenter.replacePart(params, photo);
            }
          } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            ToastUtil.showMyToast("上传图片异常", this);
          }
          break;
        }
      }
    }
  }

  /**
   * 跳转裁切图片页面
   */
  public static void startPhotoZoom(Uri uri, Activity activity, int REQUEST_CODE_CUTTING) {
    // Asks a crop activity for an 800x800 JPEG written to a new file at the external storage root,
    // named by the current millisecond time. Devices whose manufacturer is "HUAWEI" get different
    // aspect extras; all others get a 1:1 ratio. The request code comes from the parameter, not
    // from the constant of the same name.
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    if (Build.MANUFACTURER.equals("HUAWEI")) {
      intent.putExtra("aspectX", 9998);
      intent.putExtra("aspectY", 9999);
    } else {
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
    }
    intent.putExtra("outputX", 800);
    intent.putExtra("outputY", 800);
    // uriFile is overwritten on each call, so only the latest crop's output can be read back.
    uriFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    intent.putExtra("noFaceDetection", true);
    activity.startActivityForResult(intent, REQUEST_CODE_CUTTING);
  }
}
