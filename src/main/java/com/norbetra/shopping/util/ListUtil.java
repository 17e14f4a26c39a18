/*
 * Removes duplicate strings in place, keeping first occurrences in order, so [a, b, a] becomes [a,
 * b] in the same list object.
 */
package com.norbetra.shopping.util;

import java.util.LinkedHashSet;
import java.util.List;

public class ListUtil {
    /**
     * 去除list中多余的相同的item
     */
    public static List<String> removeDuplicate(List<String> list) {
        LinkedHashSet<String> set = new LinkedHashSet<String>(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
