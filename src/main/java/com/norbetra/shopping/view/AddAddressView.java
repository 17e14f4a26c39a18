/*
 * Two view callbacks: a no-argument success signal, and setPickerCity, which receives a CityBean.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.self.CityBean;

public interface AddAddressView extends BaseView {

    void getAddAddressSuccess();

    void setPickerCity(CityBean response);
}
