/*
 * Loads the province, city and county tree from a JSON asset with Gson, then opens a three-level
 * address picker on the UI thread, preset to the names passed to execute. Control runs through
 * onPreExecute, which shows a cancelable progress dialog, and doInBackground, which stores the
 * preset names and reads the file. onPostExecute then dismisses the dialog and either reports
 * failure through the Callback or shows the picker with that Callback as its linkage listener. The
 * static query re-reads the same asset on the calling thread to turn ids into names.
 */
package com.norbetra.shopping.util.picker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;

/**
 * 省市区选择：后台读出assets/city.json里的省、市、区，读好后弹出三级联动选择器，选中execute给的省市区名称。
 * 数据读取失败时回调onAddressInitFailed。
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private static final String CITY_FILE = "city.json";

    private final Activity activity;
    private ProgressDialog dialog;
    /**
     * Read in onPostExecute, both for failure and as the picker's listener; when it is null,
     * failure goes unreported.
     */
    private Callback callback;
    /**
     * The preset names stay empty when execute receives fewer than three values.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private static ArrayList<Province> loadProvinces(Context context) throws IOException {
        try (InputStream in = context.getAssets().open(CITY_FILE);
             Reader reader = new InputStreamReader(in, "UTF-8")) {
            ArrayList<Province> provinces = new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
            // Gson gives null for an empty file; that becomes an empty list, which onPostExecute
            // treats as failure.
            return provinces == null ? new ArrayList<>() : provinces;
        }
    }

    @Override
    protected void onPreExecute() {
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params != null) {
            if (params.length > 0) {
                // Stored here and read in onPostExecute, which runs after this method returns.
                selectedProvince = params[0];
            }
            if (params.length > 1) {
                selectedCity = params[1];
            }
            if (params.length > 2) {
                selectedCounty = params[2];
            }
        }
        try {
            return loadProvinces(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (result.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnLinkageListener(callback);
        picker.show();
    }

    /**
     * 由省、市、区的编号查出名称，以空格分隔（如"北京市 北京市 东城区"）；找不到省时返回null。
     */
    public static StringBuilder query(Context context, String provinceId, String cityId, String countyId) throws IOException {
        // With all ids matching, this returns province, city and county joined by spaces. An
        // unknown city id returns just the province name, and an unknown county id returns the
        // province and city. Only the first matching province is used.
        for (Province province : loadProvinces(context)) {
            if (!province.getAreaId().equals(provinceId)) {
                continue;
            }
            StringBuilder builder = new StringBuilder(province.getAreaName());
            for (City city : province.getCities()) {
                if (!city.getAreaId().equals(cityId)) {
                    continue;
                }
                builder.append(" ").append(city.getAreaName());
                List<County> counties = city.getCounties();
                for (County county : counties) {
                    if (county.getAreaId().equals(countyId)) {
                        builder.append(" ").append(county.getAreaName());
                        break;
                    }
                }
                break;
            }
            return builder;
        }
        return null;
    }

    public interface Callback extends OnLinkageListener {
        void onAddressInitFailed();
    }
}
