/*
 * A display-only star rating: it sizes itself to StarBar.STAR_COUNT stars with gaps and hands all
 * drawing to StarBar.drawStars, without handling touches.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只显示的小号评分星级（5颗星，分数可以是小数）。
 */
public class LittleStarBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStarSize;
    private final float mStarSpace;
    /**
     * Rating clamped to 0..StarBar.STAR_COUNT; fractions are passed through to drawStars.
     */
    private float mStarMark;

    public LittleStarBar(Context context) {
        this(context, null);
    }

    public LittleStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 12 * density;
        mStarSpace = 3 * density;
    }

    public void setStarMark(float mark) {
        mStarMark = Math.max(0, Math.min(StarBar.STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stars plus one gap between each pair; at density 2 a star is 24 px and a gap 6 px, so n
        // stars need 24n + 6(n - 1) px before padding.
        int width = (int) (StarBar.STAR_COUNT * mStarSize + (StarBar.STAR_COUNT - 1) * mStarSpace)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stars start at the top-left padding corner.
        StarBar.drawStars(canvas, mPaint, getPaddingLeft(), getPaddingTop(), mStarSize, mStarSpace, mStarMark);
    }
}
