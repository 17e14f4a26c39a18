// Stand-in for addapp android-pickers 2.0.0 picker.AddressPicker (com.github.addappcn:android-pickers, not served by any
// registry): a province/city/county linkage picker (three linked android.widget.NumberPickers in a dialog, built in
// code) over the given provinces; OK reports the choice to the OnLinkageListener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.ItemBean;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    private int selectedProvince;
    private int selectedCity;
    private int selectedCounty;
    private OnLinkageListener onLinkageListener;

    private NumberPicker provinceView;
    private NumberPicker cityView;
    private NumberPicker countyView;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Selects the first items whose names contain the given ones (e.g. "北京", "北京", "东城"). */
    public void setSelectedItem(String provinceName, String cityName, String countyName) {
        selectedProvince = indexOf(provinces, provinceName);
        List<City> cities = citiesOf(selectedProvince);
        selectedCity = indexOf(cities, cityName);
        selectedCounty = indexOf(countiesOf(selectedProvince, selectedCity), countyName);
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.onLinkageListener = listener;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        provinceView = column(root);
        cityView = column(root);
        countyView = column(root);
        provinceView.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyView.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        fill(provinceView, provinces, selectedProvince);
        fill(cityView, citiesOf(selectedProvince), selectedCity);
        fill(countyView, countiesOf(selectedProvince, selectedCity), selectedCounty);
        provinceView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedProvince = newVal;
                selectedCity = 0;
                selectedCounty = 0;
                fill(cityView, citiesOf(selectedProvince), 0);
                fill(countyView, countiesOf(selectedProvince, 0), 0);
            }
        });
        cityView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedCity = newVal;
                selectedCounty = 0;
                fill(countyView, countiesOf(selectedProvince, selectedCity), 0);
            }
        });
        countyView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedCounty = newVal;
            }
        });

        new AlertDialog.Builder(activity)
                .setView(root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .show();
    }

    private void onSubmit() {
        if (onLinkageListener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(selectedProvince);
        List<City> cities = citiesOf(selectedProvince);
        City city = cities.isEmpty() ? null : cities.get(selectedCity);
        List<County> counties = countiesOf(selectedProvince, selectedCity);
        County county = hideCounty || counties.isEmpty() ? null : counties.get(selectedCounty);
        onLinkageListener.onAddressPicked(province, city, county);
    }

    private NumberPicker column(LinearLayout root) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        root.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void fill(NumberPicker picker, List<? extends ItemBean> items, int selected) {
        // shrink the range before swapping the labels, so the old max never exceeds the new labels
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.size() - 1));
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getAreaName();
        }
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, picker.getMaxValue()));
    }

    private List<City> citiesOf(int provinceIndex) {
        if (provinceIndex >= provinces.size()) {
            return new ArrayList<>();
        }
        return provinces.get(provinceIndex).getCities();
    }

    private List<County> countiesOf(int provinceIndex, int cityIndex) {
        List<City> cities = citiesOf(provinceIndex);
        if (cityIndex >= cities.size()) {
            return new ArrayList<>();
        }
        return cities.get(cityIndex).getCounties();
    }

    private static int indexOf(List<? extends ItemBean> items, String name) {
        if (name == null) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            String areaName = items.get(i).getAreaName();
            if (areaName != null && areaName.contains(name)) {
                return i;
            }
        }
        return 0;
    }
}
