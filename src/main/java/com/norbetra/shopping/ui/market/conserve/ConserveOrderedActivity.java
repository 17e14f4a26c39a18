/*
 * Shows the shoe-care entry screen with a toolbar action and two buttons: one opens
 * ConserveDownActivity and the other opens ConserveOrderActivity, both without extras.
 */
package com.norbetra.shopping.ui.market.conserve;

import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.util.ToastUtil;

public class ConserveOrderedActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        // No presenter, because this screen only navigates and requests no data.
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_conserve_ordered;
    }

    @Override
    public void initView() {
        setTitle("球鞋养护");
        setToolbarRightTitle("须知");
        setToolbarRightColor(Color.parseColor("#e12b43"));
        setToolbarRightTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 须知 toolbar action only shows a toast.
                ToastUtil.showMyToast("暂无", ConserveOrderedActivity.this);
            }
        });
    }

    /**
     * Butterknife binds both IDs to this one handler, which tells them apart by view ID.
     */
    @OnClick({R.id.tv_conserve, R.id.tv_conserve_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_conserve:
                toActivity(this, ConserveDownActivity.class, null, false);
                break;
            case R.id.tv_conserve_order:
                toActivity(this, ConserveOrderActivity.class, null, false);
                break;
            default:
                break;
        }
    }
}
