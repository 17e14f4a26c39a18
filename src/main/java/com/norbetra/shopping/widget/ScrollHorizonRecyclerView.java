/*
 * Lets a horizontal list inside vertically scrolling parents keep horizontal drags, while vertical
 * drags are handed back to the ancestors.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在纵向滚动布局里的横向列表：横着拖动时不让外层（滚动布局、下拉刷新）抢走手势。
 */
public class ScrollHorizonRecyclerView extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public ScrollHorizonRecyclerView(Context context) {
        super(context);
    }

    public ScrollHorizonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claim the gesture at once, before its direction is known, so no ancestor
                // intercepts the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Measured from the down point, and a tie counts as horizontal: dx 10 and dy 10
                // keeps the gesture here.
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            default:
                // Up, cancel and any other action release the claim.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
