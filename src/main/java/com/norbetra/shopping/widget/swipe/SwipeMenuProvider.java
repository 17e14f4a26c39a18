package com.norbetra.shopping.widget.swipe;

/**
 * 可以左滑出菜单（删除、收藏等按钮）的列表条目由它的ViewHolder实现，告诉滑动助手菜单有多宽。
 */
public interface SwipeMenuProvider {

    /**
     * 左滑时露出的菜单宽度（像素），也就是条目最多能滑开的距离。
     */
    float getMenuWidth();
}
