/*
 * Lets the user enter a tracking number, by typing or by scanning with CaptureActivity, for the
 * order whose ID arrives in the orderID extra. The number is submitted through the presenter
 * together with the shipper code. onViewClicked validates the fields before getRequest builds the
 * request. getSendOrderSuccess closes the screen with result code 102 so that the caller can
 * reload.
 */
package com.norbetra.shopping.ui.my.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.presenter.SendOrderContract;
import com.norbetra.shopping.presenter.impl.SendOrderPresenter;
import com.norbetra.shopping.view.SendOrderView;
import com.norbetra.shopping.util.PermissionUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.zxing.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class SendOrderActivity extends BaseActivity implements SendOrderView {

    @BindView(R.id.tv_shipper_code)
    TextView mTvShipperCode;
    @BindView(R.id.et_ship_id)
    EditText mEtShipId;
    private SendOrderContract mPresenter;
    /**
     * Read once in initView from the launching intent; it is null if the extra is absent.
     */
    private String mOrderID;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_send_order;
    }

    @Override
    public void initView() {
        mPresenter = new SendOrderPresenter(this);
        mPresenter.onAttach(this);
        setTitle("发货");
        mOrderID = getIntent().getStringExtra("orderID");
    }

    @OnClick({R.id.iv_scan, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Scanning starts only when PermissionUtil.isCamera returns true. Request code 101
                // is matched again in onActivityResult.
                if (PermissionUtil.isCamera(this)) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    intent.putExtra("type", "2");
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.btn_submit:
                // The checks run in order and stop at the first failure: the shipper code, then an
                // empty tracking number, then its format.
                if (TextUtils.isEmpty(getText(mTvShipperCode))) {
                    ToastUtil.showMyToast("操作异常", this);
                } else if (TextUtils.isEmpty(getText(mEtShipId))) {
                    ToastUtil.showMyToast("请填写物流单号", this);
                } else if (!getText(mEtShipId).matches("^[A-Za-z0-9-]{4,35}$")) {
                    ToastUtil.showMyToast("请填写正确物流单号", this);
                } else {
                    mPresenter.sendOrder(getRequest());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == 102) {
            assert data != null;
            // The scanned text replaces whatever was typed, and it is not checked until submit.
            String result = data.getStringExtra("result");
            mEtShipId.setText(result);
        }
    }

    @Override
    public void getSendOrderSuccess() {
        // 102 is the result code that SellHistoryActivity checks before reloading.
        setResult(102);
        finish();
    }

    /**
     * Sends the field values as they stand at submit time, together with the stored user ID, read
     * with "" as its default.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("orderID", mOrderID);
        map.put("shipperCode", getText(mTvShipperCode));
        map.put("shipID", getText(mEtShipId));
        return map;
    }
}
