/*
 * Slides a row's content to the left to reveal a menu behind it. On down, it finds the row under
 * the finger; if that row's holder implements SwipeMenuProvider, it takes the view named by the
 * ItemTag. A horizontal move past the touch slop makes it take over the gesture; onTouchEvent then
 * sets scrollX from the finger, and release animates the row open or shut. mOpenView tracks the
 * one open row, which a touch elsewhere or any list scroll closes.
 */
package com.norbetra.shopping.widget.recycler;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.norbetra.shopping.widget.swipe.SwipeMenuProvider;

/**
 * 给RecyclerView加上条目左滑出菜单：ViewHolder实现了SwipeMenuProvider的条目，横向拖动时把ItemTag指定的View
 * 向左滚开，最多滚到菜单宽度；松手过半就停在打开位置，否则收回。同一时间只开一条，点别处或列表滚动时收回。
 */
public class RecyclerItemAttacher implements RecyclerView.OnItemTouchListener {

    private final ItemTag mTag;
    private int mTouchSlop;

    private View mTargetView;
    private float mMenuWidth;
    private float mDownX;
    private float mDownY;
    private int mStartScrollX;
    private boolean mDragging;

    /**
     * The row left open after the last release, or null; at most one row is open at a time.
     */
    private View mOpenView;

    public RecyclerItemAttacher(ItemTag tag) {
        mTag = tag;
    }

    public void attach(RecyclerView recyclerView) {
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any drag or fling of the list closes the open row.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    closeOpenItem();
                }
            }
        });
    }

    private View slideViewOf(RecyclerView.ViewHolder holder) {
        try {
            // getField finds only public fields, inherited ones included. A missing or
            // inaccessible field falls back to itemView.
            return (View) holder.getClass().getField(mTag.name).get(holder);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return holder.itemView;
        }
    }

    private void smoothScrollTo(View view, int x) {
        ObjectAnimator.ofInt(view, "scrollX", view.getScrollX(), x).setDuration(200).start();
    }

    private void closeOpenItem() {
        if (mOpenView != null) {
            smoothScrollTo(mOpenView, 0);
            // Cleared at once, before the animation ends, so a new touch never treats the closing
            // row as open.
            mOpenView = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                mTargetView = null;
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                if (holder instanceof SwipeMenuProvider) {
                    mTargetView = slideViewOf(holder);
                    mMenuWidth = ((SwipeMenuProvider) holder).getMenuWidth();
                    mStartScrollX = mTargetView.getScrollX();
                }
                // A down on the open row itself proceeds normally, so that row can be dragged shut
                // from its open position.
                if (mOpenView != null && mOpenView != mTargetView) {
                    // A touch outside the open item only closes it.
                    closeOpenItem();
                    // Returning true routes the rest of this gesture to onTouchEvent, which does
                    // nothing while mDragging is false, so the tap is swallowed.
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mTargetView == null) {
                    return false;
                }
                float dx = Math.abs(e.getX() - mDownX);
                float dy = Math.abs(e.getY() - mDownY);
                // With slop 16, dx 20 and dy 5 starts a drag; a mostly vertical move leaves
                // scrolling to the list.
                if (dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    // Stops outer containers, such as a refresh layout, from taking over the drag.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!mDragging || mTargetView == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger left raises scrollX. From 0, a 150px leftward move gives 150,
                // clamped to the range 0 to the menu width.
                float x = mStartScrollX + (mDownX - e.getX());
                x = Math.max(0, Math.min(mMenuWidth, x));
                mTargetView.scrollTo((int) x, 0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Past half the menu width, the row opens fully. With a 200px menu, 150 opens to
                // 200 and 80 closes to 0.
                if (mTargetView.getScrollX() > mMenuWidth / 2) {
                    smoothScrollTo(mTargetView, (int) mMenuWidth);
                    mOpenView = mTargetView;
                } else {
                    smoothScrollTo(mTargetView, 0);
                    if (mOpenView == mTargetView) {
                        mOpenView = null;
                    }
                }
                mDragging = false;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
