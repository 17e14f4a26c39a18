/*
 * Lets the user create a new receiving address or edit an existing one, depending on whether a
 * ReceivingInfoResponse arrives as the "data" extra. initView creates the presenter, sets the
 * title and wires the save action. In edit mode initData fills the form and the region codes from
 * that response, and setPickerCity overwrites the codes whenever the presenter's picker returns a
 * region. Saving validates the form and sends the map from getRequest or getUpdateRequest, and on
 * success the screen returns result 102 and closes.
 */
package com.norbetra.shopping.ui.my.setting.receiving;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.self.CityBean;
import com.norbetra.shopping.presenter.AddressContract;
import com.norbetra.shopping.presenter.impl.AddressPresenter2;
import com.norbetra.shopping.view.AddAddressView;
import com.norbetra.shopping.util.EtUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.Util;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.util.picker.AddressPickTask;

import java.util.HashMap;
import java.util.Map;

public class AddressActivity extends BaseActivity implements AddAddressView {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_detail)
    EditText mEtDetail;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    /**
     * Default-address toggle. It starts true, so a new address is marked default unless the user
     * unchecks it; in edit mode initData resets it from the response.
     */
    private boolean isCheck = true;

    private AddressContract mPresenter;
    /**
     * Null in add mode and the address being edited otherwise; every later add-versus-edit choice
     * tests this field.
     */
    private ReceivingInfoResponse mResponse;
    /**
     * Region codes sent with the request. They are filled either from the edited response or from
     * the picker, and stay null if neither has run.
     */
    private String mProvinceCode, mCityCode, mBoroughCode;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        // AddressPresenter2 is given this activity before anything else in initView uses
        // mPresenter.
        mPresenter = new AddressPresenter2(this);
        mPresenter.onAttach(this);

        mResponse = (ReceivingInfoResponse) getIntent().getSerializableExtra("data");
        if (mResponse == null){
            setTitle("添加新地址");
        }else {
            setTitle("修改地址");
            initData();
        }

        setToolbarRightTitle("保存");
        // Checks run in this order and stop at the first failure with a toast: name present, phone
        // present, phone format via Util.isMobileNO, region chosen, detail present. A request is
        // sent only when all of them pass, as an add or an edit depending on mResponse.
        setToolbarRightTitleClick(v -> {
            if (TextUtils.isEmpty(getText(mEtName))){
                ToastUtil.showMyToast("请输入姓名", this);
            } else if (TextUtils.isEmpty(getText(mEtPhone))){
                ToastUtil.showMyToast("请输入联系电话", this);
            } else if (!Util.isMobileNO(getText(mEtPhone))){
                ToastUtil.showMyToast(R.string.phone_error_hint, this);
            } else if (TextUtils.isEmpty(getText(mTvAddress))){
                ToastUtil.showMyToast("请选择所在地区", this);
            } else if (TextUtils.isEmpty(getText(mEtDetail))){
                ToastUtil.showMyToast("请输入详细地址", this);
            } else if (mResponse == null){
                mPresenter.addAddress(getRequest());
            }else {
                mPresenter.editAddress(getUpdateRequest());
            }
        });

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s and strips it with EtUtil.stringFilter. When
                // something was removed, the filtered text is written back and the cursor is moved
                // to its end.
                String editable = mEtName.getText().toString();
                String str = EtUtil.stringFilter(editable);
                // The equality check ends the cycle: setText fires onTextChanged again, but the
                // filtered text then matches and nothing more is written.
                if (!editable.equals(str)) {
                    mEtName.setText(str);
                    //设置新的光标所在位置
                    mEtName.setSelection(str.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Fills the form from mResponse in edit mode, so it must run after the views are bound.
     */
    private void initData(){
        mProvinceCode = mResponse.getProvinceID();
        mCityCode = mResponse.getCityID();
        mBoroughCode = mResponse.getDistrictID();
        mEtName.setText(mResponse.getReceiverName());
        mEtPhone.setText(mResponse.getContactNo());
        StringBuilder builder = null;
        try {
            //省市区进行反编码
            builder = AddressPickTask.query(this, mResponse.getProvinceID(), mResponse.getCityID(), mResponse.getDistrictID());
            // AddressPickTask.query turns the three stored codes into region text. When it yields
            // null, the region and detail fields stay empty.
            if (builder != null) {
                mTvAddress.setText(builder);
                // The stored addr is read as region text followed by the detail, with the detail
                // starting at builder.length() - 2. For example, a 10-character region text makes
                // the detail begin at index 8 of addr. A shorter addr throws, and the catch then
                // skips the default-flag setup below as well.
                mEtDetail.setText(mResponse.getAddr().substring(builder.length() - 2, mResponse.getAddr().length()));
            }
            // Value 2 marks the default address, the same code getRequest sends when isCheck is
            // true.
            isCheck = mResponse.getDefaultConsigneeInfo() == 2;
            if (mResponse.getDefaultConsigneeInfo() == 2){
                mIvCheck.setImageDrawable(getResources().getDrawable(R.mipmap.gou_icon));
            } else {
                mIvCheck.setImageDrawable(getResources().getDrawable(R.mipmap.outline));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPickerCity(CityBean bean) {
       // The picked names are joined with spaces only for display; the request carries the codes.
       String address =  bean.getProvinceName() +" "+ bean.getCityName() +" "+bean.getBoroughName();
       mTvAddress.setText(address);
       mProvinceCode = bean.getProvinceCode();
       mCityCode = bean.getCityCode();
       mBoroughCode = bean.getBoroughCode();
    }

    @Override
    public void getAddAddressSuccess() {
        // Result 102 is what ReceivingInfoActivity waits for on request 101 before reloading its
        // list. The toast appears only when adding.
        setResult(102);
        if (mResponse == null) {
            ToastUtil.showMyToast("新建地址成功", this);
        }
        finish();
    }

    @OnClick({R.id.rl_address, R.id.ll_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                mPresenter.showAddressPicker(this);
                break;
            case R.id.ll_check:
                // Each tap flips isCheck and swaps the icon to match.
                if (isCheck) {
                    isCheck = false;
                    mIvCheck.setImageDrawable(getResources().getDrawable(R.mipmap.outline));
                } else {
                    isCheck = true;
                    mIvCheck.setImageDrawable(getResources().getDrawable(R.mipmap.gou_icon));
                }
                break;
        }
    }

    /**
     * Builds the add request from the current fields. defaultAddr is 2 when checked and 1 when
     * not, and userID comes from XAUtil with an empty-string fallback.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("receiverName", getText(mEtName));
        map.put("contactNo", getText(mEtPhone));
        map.put("provinceID", mProvinceCode);
        map.put("cityID", mCityCode);
        map.put("districtID", mBoroughCode);
        map.put("addr", getText(mEtDetail));
        if (isCheck){
           map.put("defaultAddr", 2);
        }else {
            map.put("defaultAddr", 1);
        }
        return map;
    }

    /**
     * Same fields as getRequest plus euciID from mResponse, which identifies the edited record.
     * Call it only in edit mode, because mResponse is dereferenced.
     */
    public Map<String, Object> getUpdateRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("euciID", mResponse.getEuciID());
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("receiverName", getText(mEtName));
        map.put("contactNo", getText(mEtPhone));
        map.put("provinceID", mProvinceCode);
        map.put("cityID", mCityCode);
        map.put("districtID", mBoroughCode);
        map.put("addr", getText(mEtDetail));
        if (isCheck){
            map.put("defaultAddr", 2);
        }else {
            map.put("defaultAddr", 1);
        }
        return map;
    }
}
