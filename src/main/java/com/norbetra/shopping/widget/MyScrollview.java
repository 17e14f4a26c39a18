/*
 * A NestedScrollView that leaves mainly horizontal drags to its children, such as horizontal lists
 * and banners, and handles the rest as usual.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 纵向滚动容器：横向滑动不拦截，交给里面的横向列表、轮播图。
 */
public class MyScrollview extends NestedScrollView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public MyScrollview(Context context) {
        this(context, null);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for judging the direction of later moves.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Past the touch slop and more sideways than vertical, the gesture is not
                // intercepted: with slop 8, a move of dx 20 and dy 5 stays with the child, while
                // dx 5 and dy 20 falls through to the superclass.
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Once the superclass intercepts, later moves of that gesture no longer pass through here.
        return super.onInterceptTouchEvent(ev);
    }
}
