// Stand-in for addapp android-pickers 2.0.0 entity.County (com.github.addappcn:android-pickers, not served by any registry): a county (district).
package cn.addapp.pickers.entity;

public class County extends ItemBean {
}
