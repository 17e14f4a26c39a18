// Stand-in for addapp android-pickers 2.0.0 listeners.OnLinkageListener (com.github.addappcn:android-pickers, not served by
// any registry): the picked province, city and county (county null when the picker hides it or the city has none).
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface OnLinkageListener {

    void onAddressPicked(Province province, City city, County county);
}
