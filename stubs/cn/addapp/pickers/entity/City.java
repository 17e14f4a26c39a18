// Stand-in for addapp android-pickers 2.0.0 entity.City (com.github.addappcn:android-pickers, not served by any registry): a city and its counties.
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends ItemBean {

    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }
}
