/*
 * Removes duplicate goods in place, keeping the first occurrence of each and the original order,
 * as judged by GoodsBean's equals and hashCode.
 */
package com.norbetra.shopping.util;

import com.norbetra.shopping.bean.self.GoodsBean;

import java.util.LinkedHashSet;
import java.util.List;

public class ListSizeUtil {
    /**
     * 去除list中多余的相同的item
     */
    public static List<GoodsBean> removeDuplicate(List<GoodsBean> list) {
        LinkedHashSet<GoodsBean> set = new LinkedHashSet<GoodsBean>(list);
        // The set already holds a copy, so clearing loses nothing; the list must be modifiable.
        list.clear();
        list.addAll(set);
        return list;
    }
}
