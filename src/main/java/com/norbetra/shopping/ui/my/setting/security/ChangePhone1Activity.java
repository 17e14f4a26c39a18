/*
 * Shows the mobile number stored under "mobile_number". Tapping the change button opens
 * ChangePhone2Activity, where the user picks a verification method. The page adds itself to
 * CacheActivity's list alongside the later pages of this flow, which call
 * CacheActivity.finishActivity() on success.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.XAUtil;

/**
 * 换绑手机号
 */

public class ChangePhone1Activity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_change_phone1;
    }

    @Override
    public void initView() {
        //将要关闭的页面存储起来
        if (!CacheActivity.activityList.contains(this)) {
            // The contains check stops a repeated initView from adding this page twice.
            CacheActivity.addActivity(this);
        }
        setTitle("手机号");
        // Reads the locally cached number; ChangePhoneActivity writes this key after a successful
        // change.
        String mobile = XAUtil.getString("mobile_number", "");
        mTvPhone.setText(mobile);
    }

    @OnClick(R.id.tv_change_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_phone: //更换手机号
                toActivity(this, ChangePhone2Activity.class, null, false);
                break;
        }
    }
}
