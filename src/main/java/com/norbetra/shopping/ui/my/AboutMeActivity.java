/*
 * Shows an about screen with a version label read from stored settings and two rows. One row opens
 * this app's page in an app market; the other opens the user agreement in the in-app web screen.
 * The base class supplies the layout through getContentViewRes and then calls initView, and the
 * generated binding class wires the row clicks to onViewClicked.
 */
package com.norbetra.shopping.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.ui.WebActivity;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;

public class AboutMeActivity extends BaseActivity {


    @BindView(R.id.tv_versions)
    TextView mTvVersions;

    @Override
    public BasePresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView() {
        setTitle("关于我们");
        // With no stored "version_name", the label shows only the prefix and a trailing space.
        mTvVersions.setText("版本号 " + XAUtil.getString("version_name", ""));
    }

    @OnClick({R.id.rl_grade, R.id.rl_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_grade:
                try {
                    Uri uri = Uri.parse("market://details?id=com.norbetra.shopping");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showMyToast("您的手机没有安装Android应用市场", this);
                    e.printStackTrace();
                }
                break;
            case R.id.rl_protocol:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "用户协议");
                // A bare file name, not a full address, is passed under the "url" key together
                // with the title.
                bundle2.putString("url", "user_protocol.pdf");
                toActivity(this, WebActivity.class, bundle2, false);
                break;
        }
    }
}
