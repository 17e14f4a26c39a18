/*
 * One text-edit screen serves two profile fields, chosen by the "type" intent extra. "sign" edits
 * the signature; any other value, or a missing extra, edits the nickname. The field is prefilled
 * from storage, and saving checks it is not empty before sending the matching key through the
 * presenter. On success the text is stored under the same key, result 102 is set and
 * NotifyRefreshMy is posted. The screen then finishes, or first shows a task-reward dialog when
 * the "showTaskDialog" extra is true.
 */
package com.norbetra.shopping.ui.my.setting.manage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyPageRefresh;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.UpdateUserResponse;
import com.norbetra.shopping.presenter.MultipartPresenter;
import com.norbetra.shopping.presenter.impl.UserPresenterImpl;
import com.norbetra.shopping.ui.my.personal.TaskActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.UpdateUserView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NicknameActivity extends BaseActivity implements UpdateUserView {

    private MultipartPresenter mPresenter;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    /**
     * Null when no "type" extra was passed; every check uses "sign".equals(mType), so null falls
     * into the nickname branch.
     */
    private String mType;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initView() {
        mPresenter = new UserPresenterImpl(this);
        mPresenter.onAttach(this);

        mType = getIntent().getStringExtra("type");

        // Stored values default to an empty string, so stringNick is never null by the length
        // check below.
        String stringNick;
        if ("sign".equals(mType)) {
            setTitle("签名");
            etNickname.setHint("请输入签名");
            stringNick = XAUtil.getString("user_signature", "");
            etNickname.setText(stringNick);
        } else {
            setTitle("昵称");
            etNickname.setHint("请输入昵称");
            stringNick = XAUtil.getString("nick_name", "");
            etNickname.setText(stringNick);
        }
        // Places the cursor after the prefilled text; an empty field needs no selection.
        if (stringNick.length() > 0) {
            etNickname.setSelection(stringNick.length());
        }

        setToolbarRightTitle("保存");
        setToolbarRightColor(Color.parseColor("#e12b43"));
        setToolbarRightTitleClick(v -> {
            if ("sign".equals(mType)) {
                // TextUtils.isEmpty rejects only null or zero-length text, so a value made only of
                // spaces is sent.
                if (TextUtils.isEmpty(getText(etNickname))) {
                    ToastUtil.showMyToast("请输入签名", this);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(getText(etNickname))) {
                    ToastUtil.showMyToast("请输入用户昵称", this);
                    return;
                }
            }

            mPresenter.loadPart(getRequest());
        });
    }

    /**
     * Sends "signature" in sign mode and "nickName" otherwise, matching the stored key that
     * getUpdateUserSuccess writes.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        if ("sign".equals(mType)) {
            map.put("signature", getText(etNickname));
        } else {
            map.put("nickName", getText(etNickname));
        }
        return map;
    }

    @Override
    public void getUpdateUserSuccess(UpdateUserResponse response) {
        ToastUtil.showMyToast("修改成功", this);
        if ("sign".equals(mType)) {
            // The stored value is the field's text when the success arrives, not a copy taken when
            // the request was sent.
            XAUtil.setData4INIT("user_signature", etNickname.getText().toString());
        } else {
            XAUtil.setData4INIT("nick_name", etNickname.getText().toString());
        }
        setResult(102);
        EventBus.getDefault().post(new NotifyRefreshMy());


        // The task screen is notified by its simple class name. The dialog cannot be cancelled, so
        // the activity finishes only when tv_sure is tapped. If the "point" extra is absent, the
        // concatenation shows "+null".
        if (getIntent().getBooleanExtra("showTaskDialog", false)) {
            EventBus.getDefault().post(new NotifyPageRefresh(TaskActivity.class.getSimpleName()));
            CommDialogUtil.showCommDialog(this, R.layout.dialog_task, (view, dialog) -> {
                dialog.setCancelable(false);
                ((TextView) view.findViewById(R.id.tv_message)).setText("+" + getIntent().getStringExtra("point"));
                ((TextView) view.findViewById(R.id.tv_sure)).setText("完成个性签名设置");
                view.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                    finish();
                    dialog.dismiss();
                });
            }).show();
        } else {
            finish();
        }
    }

    /**
     * No portrait is changed on this screen, so this callback does nothing.
     */
    @Override
    public void getUpdatePortraitSuccess() {

    }
}
