/*
 * Gives each grid cell left and right offsets that add up to the same width, so columns stay equal
 * while the gaps and outer edges get their requested sizes.
 */
package com.norbetra.shopping.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距（dp）：space是相邻条目之间的横竖间距，edge是最左、最右两边的留白。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int edge;

    public SpaceItemDecoration(int space, int edge) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: 5dp at density 1.5 gives 7.5 + 0.5, so 8px.
        this.space = (int) (space * density + 0.5f);
        this.edge = (int) (edge * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        // Any other layout manager counts as a single column.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // Spread (2 * edge + (spanCount - 1) * space) evenly so every column keeps the same width.
        int total = 2 * edge + (spanCount - 1) * space;
        int perItem = total / spanCount;
        // With two columns, edge 16 and space 8: total is 40 and perItem is 20. Column 0 gets 16
        // left and 4 right, column 1 gets 4 left and 16 right, so the middle gap is 8.
        outRect.left = edge - column * (perItem - space);
        outRect.right = perItem - outRect.left;
        // Only the first row gets top space; later rows are separated by the bottom offsets of the
        // row above.
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
