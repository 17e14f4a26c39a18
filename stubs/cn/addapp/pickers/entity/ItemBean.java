// Stand-in for addapp android-pickers 2.0.0 entity.ItemBean (com.github.addappcn:android-pickers, not served by any
// registry): an area's id and name (fields named as in the assets/city.json data, read with Gson).
package cn.addapp.pickers.entity;

public abstract class ItemBean {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
