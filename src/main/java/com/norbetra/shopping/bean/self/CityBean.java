/*
 * Holds the province, city and borough picked in an address selector, each as a name and code pair
 * of strings.
 */
package com.norbetra.shopping.bean.self;

/**
 * 地址选择器选中的省市区
 */
public class CityBean {

    private String provinceName;
    /**
     * Name and code are set separately, and nothing here keeps a code in step with its name, so
     * callers must update both together.
     */
    private String provinceCode;
    private String cityName;
    private String cityCode;
    /**
     * Null is allowed here; nothing requires all three levels to be filled.
     */
    private String boroughName;
    private String boroughCode;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBoroughName() {
        return boroughName;
    }

    public void setBoroughName(String boroughName) {
        this.boroughName = boroughName;
    }

    public String getBoroughCode() {
        return boroughCode;
    }

    public void setBoroughCode(String boroughCode) {
        this.boroughCode = boroughCode;
    }
}
