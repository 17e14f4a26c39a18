/*
 * Declares form handling that, unlike the other presenters here, receives Android widgets
 * directly. fillField gets an EditText target, and showItem and showItemDetail get an ImageView
 * and a TextView. The remaining methods load, check, reset, clear, save and submit the form from
 * parameter maps.
 */
package com.norbetra.shopping.presenter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * toggleForm is the only method taking a boolean. Every method takes the parameter map first,
 * followed by any field, index or widget arguments.
 */
public interface FormPresenter extends BasePresenter {
    /** 加载表单数据 */
    void loadForm(Map<String, Object> params);

    /** 填充表单内容 */
    void fillField(Map<String, Object> params, EditText target, int type);

    /** 显示条目 */
    void showItem(Map<String, Object> params, String field, int index, ImageView target, TextView container);

    /** 保存表单 */
    void saveField(Map<String, Object> params, String field, int index, String value);

    /** 切换表单编辑状态 */
    void toggleForm(Map<String, Object> params, boolean enabled);

    /** 加载表单详情 */
    void loadDetail(Map<String, Object> params);

    /** 显示表单详情 */
    void showItemDetail(Map<String, Object> params, String key, int index, ImageView target, TextView container);

    /** 检查表单 */
    void checkForm(Map<String, Object> params);

    /** 重置表单 */
    void resetForm(Map<String, Object> params);

    /** 清空表单 */
    void clearForm(Map<String, Object> params);

    /** 提交表单 */
    void submitForm(Map<String, Object> params);
}
