// Stand-in for addapp android-pickers 2.0.0 entity.Province (com.github.addappcn:android-pickers, not served by any registry): a province and its cities.
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends ItemBean {

    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
