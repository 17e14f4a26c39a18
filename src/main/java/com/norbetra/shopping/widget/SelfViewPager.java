/*
 * A ViewPager whose swipe paging can be blocked in each direction separately. allowed() vetoes
 * each move event whose direction is disabled, and both touch entry points consult it before the
 * superclass sees the event.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以分别禁止向左、向右滑动翻页的ViewPager（仍可用setCurrentItem切换）。
 * 向左滑指手指往左（翻到下一页），向右滑指手指往右（回到上一页）。
 */
public class SelfViewPager extends ViewPager {

    private boolean canLeftScroll = true;
    private boolean canRightScroll = true;
    /**
     * Holds the X of the last down only, so moves are measured from there, not from the previous
     * move.
     */
    private float mLastX;

    public SelfViewPager(Context context) {
        super(context);
    }

    public SelfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLeftScroll(boolean canLeftScroll) {
        this.canLeftScroll = canLeftScroll;
    }

    public void setCanRightScroll(boolean canRightScroll) {
        this.canRightScroll = canRightScroll;
    }

    private boolean allowed(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mLastX;
                // For example, with left paging off, a finger going from 300 to 250 gives dx -50
                // and the move is withheld.
                if (dx < 0 && !canLeftScroll) {
                    return false;
                }
                if (dx > 0 && !canRightScroll) {
                    return false;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: a vetoed event never reaches the superclass, so it cannot start or
        // continue a page drag.
        return allowed(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return allowed(ev) && super.onTouchEvent(ev);
    }
}
