/*
 * Drives the address add and edit screen: it opens a region picker, reports the picked province,
 * city and county to the view as a CityBean, and sends add or edit requests. The view is set in
 * the constructor and the model only in onAttach, so onAttach must run before addAddress or
 * editAddress; onDestroy clears both. The names from the last pick are kept in fields and used to
 * preset the picker the next time it opens.
 */
package com.norbetra.shopping.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norbetra.shopping.api.PairActionApi;
import com.norbetra.shopping.api.impl.RefundApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.self.CityBean;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.AddressContract;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.picker.AddressPickTask;
import com.norbetra.shopping.view.AddAddressView;

import java.util.Map;

/**
 * 地址的P层，包含添加地址和编辑地址
 */
public class AddressPresenter2 implements AddressContract {
    private AddAddressView view;
    private PairActionApi model;
    /**
     * Names from the most recent pick. They stay null until the first pick, and boroughName
     * changes only when a pick includes a county.
     */
    private String provinceName,cityName,boroughName;


    public AddressPresenter2(AddAddressView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new RefundApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        this.model = null;
    }

    @Override
    public void showAddressPicker(final Activity activity) {
        AddressPickTask task = new AddressPickTask(activity);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressPicked(cn.addapp.pickers.entity.Province province, cn.addapp.pickers.entity.City city, cn.addapp.pickers.entity.County county) {
                CityBean cityBean=new CityBean();
                provinceName = province.getAreaName();//当前省名称
                cityName = city.getAreaName();//当前市名称
                cityBean.setProvinceName(provinceName);
                cityBean.setProvinceCode(province.getAreaId());
                cityBean.setCityName(cityName);
                cityBean.setCityCode(city.getAreaId());

                if (county != null) {
                    boroughName = county.getAreaName();//当前县城名称
                    cityBean.setBoroughName(boroughName);
                    cityBean.setBoroughCode(county.getAreaId());

                }
                view.setPickerCity(cityBean);
            }

            @Override
            public void onAddressInitFailed() {
                ToastUtil.showMyToast("数据初始化失败",activity);
            }
        });
        // The picker is preset to the saved names only when all three are non-empty. For example,
        // a first pick with no county leaves boroughName null, so the next open falls back to the
        // fixed Beijing and Dongcheng defaults.
        if (TextUtils.isEmpty(provinceName)||TextUtils.isEmpty(cityName)||TextUtils.isEmpty(boroughName)){
            task.execute("北京", "北京", "东城");
        } else {
            task.execute(provinceName, cityName, boroughName);
        }
    }

    @Override
    public void addAddress(Map<String, Object> params) {
        // Sends params through followAction. Both this method and editAddress end in
        // getAddAddressSuccess, so the callback alone does not tell them apart.
        model.followAction(params, new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                AddressPresenter2.this.view.getAddAddressSuccess();
            }

        });
    }


    @Override
    public void editAddress(Map<String, Object> params) {
        // Uses unfollowAction but reports success through the same callback as addAddress.
        model.unfollowAction(params, new BaseObserver(this.view,false) {
            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo nullInfo) {
                AddressPresenter2.this.view.getAddAddressSuccess();
            }

        });
    }
}
