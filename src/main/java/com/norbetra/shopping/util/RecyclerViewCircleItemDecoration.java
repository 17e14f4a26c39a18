/*
 * Item offsets for a grid below a first item with no side gaps: later items get top space, and
 * their side gaps are mirrored by position parity.
 */
package com.norbetra.shopping.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class RecyclerViewCircleItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int postion = parent.getChildAdapterPosition(view);
        Log.e("JJJ", "" + postion);
        if (postion == 0) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // Positions 1 and 2 get a 30-pixel top gap; all later ones get 20.
            if (postion == 1 || postion == 2) {
                outRect.top = 30;
            } else {
                outRect.top = 20;
            }
            // Even positions get the wider gap on the right and odd ones on the left, so position
            // 3 gets left 30 and right 10.
            if (postion % 2 == 0) {
                outRect.left = 10;
                outRect.right = 30;
            }
            // A view with no adapter position (-1) matches neither parity check and gets only the
            // top gap.
            if (postion % 2 == 1) {
                outRect.left = 30;
                outRect.right = 10;
            }
        }
    }

}
