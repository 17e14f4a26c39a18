/*
 * A LinearLayoutManager that measures every adapter item itself, so a RecyclerView inside an outer
 * scroll view takes the size of its whole content. Auto-measure is turned off so that RecyclerView
 * calls onMeasure here; it asks measureChild for each position, which fetches the item view from
 * the recycler, measures it unbounded along the scroll axis, adds its margins and hands it back.
 * Sizes are summed along the orientation and maxed across it, then padding is added and an EXACTLY
 * spec overrides the result.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 量出全部条目大小的LinearLayoutManager，让嵌在ScrollView里的RecyclerView整体展开（不自己滚动）。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // the rows measured in a 0 px first layout are measured again in the next (the cache keeps them as up to date)
        setMeasurementCacheEnabled(false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // With this false, RecyclerView uses the onMeasure override below instead of its own
        // layout-based measuring.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int count = state.getItemCount();
        if (count != getItemCount()) {
            // setHasFixedSize: the state keeps the last layout's count; measure the items again after this layout
            postOnAnimation(this::requestLayout);
        }
        for (int i = 0; i < count; i++) {
            // Each position gets a view from the recycler on every measure pass, so the cost grows
            // with the item count.
            int[] size = measureChild(recycler, i, widthSpec, heightSpec);
            if (size == null) {
                continue;
            }
            // Vertically, items of 300x100 and 280x120 give width 300 and height 220.
            if (getOrientation() == HORIZONTAL) {
                width += size[0];
                height = Math.max(height, size[1]);
            } else {
                height += size[1];
                width = Math.max(width, size[0]);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        // Only EXACTLY replaces the content size; under AT_MOST or UNSPECIFIED the summed size is
        // kept as it is.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    private int[] measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view;
        try {
            // A position outside the adapter's current range throws, and is skipped by returning
            // null.
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The cross axis follows the parent spec less padding and the item's own width or height
        // setting.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight(), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom(), p.height);
        if (getOrientation() == HORIZONTAL) {
            // Along the scroll axis the item is unbounded unless it asks for a fixed size, so
            // wrap_content and match_parent items both take their natural size.
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (p.width >= 0) {
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(p.width, View.MeasureSpec.EXACTLY);
            }
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (p.height >= 0) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY);
            }
        }
        view.measure(childWidthSpec, childHeightSpec);
        int[] size = new int[]{
                view.getMeasuredWidth() + p.leftMargin + p.rightMargin,
                view.getMeasuredHeight() + p.topMargin + p.bottomMargin};
        // The measured view goes back to the recycler for the real layout to reuse.
        recycler.recycleView(view);
        return size;
    }
}
