/*
 * Confirmation screen with no presenter: it inflates activity_conserve_succes, sets the title and
 * closes itself when tv_sure is tapped.
 */
package com.norbetra.shopping.ui.market.conserve;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;

public class ConserveSucceedActivity extends BaseActivity {
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_conserve_succes;
    }

    @Override
    public void initView() {
        setTitle("预约");

        // finish() just pops this screen, so the user returns to whichever activity started it,
        // and no result is passed back.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
