/*
 * A RecyclerView that is measured against an effectively unlimited height and stays out of nested
 * scrolling, for embedding in an outer scroll view.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在滚动布局里的RecyclerView：高度展开到显示全部条目，不参与嵌套滚动。
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With nested scrolling off, drags and flings are not passed up to a nested scrolling
        // parent.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height is bounded only by the largest size a MeasureSpec can hold; the width is
        // measured as given.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
