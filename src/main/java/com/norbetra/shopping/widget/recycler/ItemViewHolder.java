/*
 * Same field-name holder as ItemTag, under a different type name.
 */
package com.norbetra.shopping.widget.recycler;

/**
 * 同ItemTag：按字段名指明左滑时移动ViewHolder的哪个View。
 */
public class ItemViewHolder extends ItemTag {

    public ItemViewHolder(String name) {
        super(name);
    }
}
