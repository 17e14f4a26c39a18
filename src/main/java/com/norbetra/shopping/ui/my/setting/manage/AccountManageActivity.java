/*
 * Shows the nickname and gender held in local storage, and opens the editor for each when its row
 * is tapped. initData reads the stored values into the two TextViews. It runs once at setup and
 * again whenever a NotifyRefreshMy event arrives, and GenderActivity and NicknameActivity both
 * post that event after a save succeeds.
 */
package com.norbetra.shopping.ui.my.setting.manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.util.XAUtil;

import org.greenrobot.eventbus.Subscribe;

public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void initView() {
        setTitle("账号管理");
        initData();
    }

    private void initData() {
        String stringNick = XAUtil.getString("nick_name", "");
        // An empty stored nickname leaves whatever text the layout already gives the view.
        if (!TextUtils.isEmpty(stringNick)) {
            tvNickname.setText(stringNick);
        }

        // 1 shows male and 2 shows female. Any other value, including the default 0 when nothing
        // is stored, leaves the text as it was.
        int intGender = XAUtil.getInt("gender", 0);
        if (intGender == 1) {
            // 男
            tvGender.setText("男");
        } else if (intGender == 2) {
            // 女
            tvGender.setText("女");
        }
    }

    @OnClick({R.id.rl_nickname, R.id.rl_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_nickname:
                toActivity(this, NicknameActivity.class, null, false);
                break;
            case R.id.rl_gender:
                toActivity(this, GenderActivity.class, null, false);
                break;
        }
    }

    /**
     * Re-reads storage on each NotifyRefreshMy event, so a gender saved as 2 in GenderActivity
     * appears as female here.
     */
    @Subscribe
    public void Event(NotifyRefreshMy notify) {
        initData();
    }
}
