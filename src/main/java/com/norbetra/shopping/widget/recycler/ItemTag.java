/*
 * Holds the field name that RecyclerItemAttacher looks up by reflection to find the view to slide.
 */
package com.norbetra.shopping.widget.recycler;

/**
 * 指明左滑时移动ViewHolder的哪个View：name是ViewHolder里这个View的公开字段名，如"itemView"。
 */
public class ItemTag {

    final String name;

    public ItemTag(String name) {
        this.name = name;
    }
}
