/*
 * A pull-to-refresh container that decides, gesture by gesture, whether a drag is horizontal. Once
 * a drag is horizontal, it stops intercepting until the next down.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新：只在手指主要是竖着滑时才拦截，横向滑动留给里面的轮播图、横向列表。
 */
public class SelfSwipeRefresh extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    /**
     * Latched for the rest of the gesture once a horizontal drag is seen, so a later vertical
     * wobble cannot start a refresh.
     */
    private boolean mHorizontalDrag;

    public SelfSwipeRefresh(Context context) {
        this(context, null);
    }

    public SelfSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // The down is still passed to the superclass below, so its own drag tracking
                // starts.
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // Moves within the touch slop decide nothing. With slop 16, dx 20 and dy 10 counts
                // as horizontal, while dx 12 and dy 2 still goes to the superclass.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHorizontalDrag = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
