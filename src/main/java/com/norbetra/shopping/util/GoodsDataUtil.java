/*
 * Marks one spec button in a list as selected, changing the beans in place and returning the same
 * list.
 */
package com.norbetra.shopping.util;

import com.norbetra.shopping.bean.self.GoodsBean;

import java.util.List;

/**
 * 规格选择按钮的状态：states "0"选中，"1"可选，"2"不可选。
 */
public class GoodsDataUtil {

    /**
     * 把position的按钮设为state（选中），原来选中的其他按钮恢复为可选；不可选的不变。
     */
    public static List<GoodsBean> updateAdapterStates(List<GoodsBean> list, String state, int position) {
        // With state "0" and position 0, ["1","0","2"] becomes ["0","1","2"]; a "2" at position
        // would also be overwritten. state must not be null.
        for (int i = 0; i < list.size(); i++) {
            GoodsBean bean = list.get(i);
            if (i == position) {
                bean.setStates(state);
            } else if (state.equals(bean.getStates())) {
                bean.setStates("1");
            }
        }
        return list;
    }
}
