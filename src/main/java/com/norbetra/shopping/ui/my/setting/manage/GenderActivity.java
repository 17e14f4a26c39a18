/*
 * Lets the user pick male or female and saves the choice to the server. The isBoy and isGirl flags
 * mirror which checkmark is visible, and both start from the stored "gender" value. The toolbar
 * save button turns the selection into a request through getRequest and sends it with the
 * presenter's loadPart. getUpdateUserSuccess then stores the new code, sets result 102, posts
 * NotifyRefreshMy and finishes.
 */
package com.norbetra.shopping.ui.my.setting.manage;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.UpdateUserResponse;
import com.norbetra.shopping.presenter.MultipartPresenter;
import com.norbetra.shopping.presenter.impl.UserPresenterImpl;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.UpdateUserView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GenderActivity extends BaseActivity implements UpdateUserView {

    /**
     * Assigned and attached in initView; createPresenter returns this field, which stays null
     * until then.
     */
    private MultipartPresenter mPresenter;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;

    /**
     * At most one flag is true at a time; both false means no choice has been made yet.
     */
    private boolean isBoy = false;
    private boolean isGirl = false;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_gender;
    }

    @Override
    public void initView() {
        mPresenter = new UserPresenterImpl(this);
        mPresenter.onAttach(this);

        setTitle("性别");
        setToolbarRightTitle("保存");

        // With a stored value of 0 (the default), both checkmarks are hidden and both flags stay
        // false, so saving shows the choose-gender toast.
        int intGender = XAUtil.getInt("gender", 0);
        if (intGender == 1) {
            // 男
            isBoy = true;
            isGirl = false;
            ivGirl.setVisibility(View.GONE);
        } else if (intGender == 2) {
            // 女
            isGirl = true;
            isBoy = false;
            ivBoy.setVisibility(View.GONE);
        } else {
            ivBoy.setVisibility(View.GONE);
            ivGirl.setVisibility(View.GONE);
        }

        // For example, after a tap on rl_girl, isGirl is true and saving sends gender 2 with the
        // stored user id.
        setToolbarRightTitleClick(v -> {
            if (isBoy) {
                mPresenter.loadPart(getRequest(1));
            } else if (isGirl) {
                mPresenter.loadPart(getRequest(2));
            } else {
                ToastUtil.showMyToast("请选择性别", this);
            }
        });
    }

    @OnClick({R.id.rl_boy, R.id.rl_girl})
    public void onViewClicked(View view) {
        // Each tap sets one flag and clears the other, and shows only the matching checkmark, so
        // the flags and icons stay in step.
        switch (view.getId()) {
            case R.id.rl_boy:
                isBoy = true;
                isGirl = false;
                ivBoy.setVisibility(View.VISIBLE);
                ivGirl.setVisibility(View.GONE);
                break;
            case R.id.rl_girl:
                isGirl = true;
                isBoy = false;
                ivGirl.setVisibility(View.VISIBLE);
                ivBoy.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * key is 1 for male or 2 for female, the same codes initView reads back from storage.
     */
    public Map<String, Object> getRequest(int key) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("gender", key);
        return map;
    }

    @Override
    public void getUpdateUserSuccess(UpdateUserResponse response) {
        ToastUtil.showMyToast("修改成功", this);
        // The stored code comes from the flags at the moment the success arrives, using the same
        // 1/2 mapping as the request.
        if (isBoy) {
            XAUtil.setData4INIT("gender", 1);
        } else if (isGirl) {
            XAUtil.setData4INIT("gender", 2);
        }
        // 102 is the result code the launching screen receives.
        setResult(102);
        EventBus.getDefault().post(new NotifyRefreshMy());
        finish();
    }

    /**
     * No portrait is changed on this screen, so this callback does nothing.
     */
    @Override
    public void getUpdatePortraitSuccess() {

    }
}
