/*
 * A five-star rating view that measures, draws and reads touches from one shared geometry: star
 * size and gap in pixels. A touch x becomes a fractional mark. setStarMark rounds it up in integer
 * mode, clamps it to 0–5 and redraws, and the listener then receives the stored value. Drawing
 * paints every star grey, then overlays the lit colour clipped to each star's filled fraction.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 评分星级（5颗星）：手指点或划到第几颗就是几分，可以是小数（setIntegerMark(true)时向上取整）。
 */
public class StarBar extends View {

    static final int STAR_COUNT = 5;
    static final int COLOR_ON = 0xFFFFB400;
    static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mStarSize;
    private float mStarSpace;
    private boolean mIntegerMark;
    private float mStarMark;
    private OnStarChangeListener mListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 星星大小、间距恢复默认，分数清零。
     */
    public void init() {
        // Integer mode and the listener are kept. requestLayout is needed because the measured
        // size depends on star size and gap.
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 24 * density;
        mStarSpace = 8 * density;
        mStarMark = 0;
        requestLayout();
        invalidate();
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setStarMark(float mark) {
        if (mIntegerMark) {
            // Rounding happens before clamping, so 1.2 becomes 2 and any positive fraction counts
            // as a full star.
            mark = (float) Math.ceil(mark);
        }
        mStarMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps, plus padding: at density 1 this is 5×24 + 4×8 = 152px before
        // padding.
        int width = (int) (STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarSpace) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStars(canvas, mPaint, getPaddingLeft(), getPaddingTop(), mStarSize, mStarSpace, mStarMark);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            // Up as well as down and move sets the mark, so the final finger position counts.
            // Returning true keeps the rest of the gesture coming here.
            case MotionEvent.ACTION_UP: {
                float x = event.getX() - getPaddingLeft();
                float mark = x / (mStarSize + mStarSpace);
                // A touch inside a star counts the part of it covered; inside a gap, the whole star.
                int whole = (int) mark;
                // At density 1 the stride is 32. x 40 gives whole 1 and inStar 8/24, so mark 1.33.
                // x 60 lies in a gap: inStar is 28/24, which is clamped to a full second star.
                float inStar = (x - whole * (mStarSize + mStarSpace)) / mStarSize;
                // A touch left of the padding, such as x -10, truncates to whole 0 with inStar
                // below 0, so the mark is 0.
                mark = whole + Math.min(1f, Math.max(0f, inStar));
                setStarMark(mark);
                if (mListener != null) {
                    // Reports the stored mark after rounding and clamping, not the raw touch
                    // value.
                    mListener.onStarChange(mStarMark);
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 画一排5颗星：前mark颗（可以是小数）为亮色，其余灰色。
     */
    static void drawStars(Canvas canvas, Paint paint, float left, float top, float size, float space, float mark) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float x = left + i * (size + space);
            Path star = starPath(x + size / 2, top + size / 2, size / 2);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(star, paint);
            // With mark 2.5, stars 0 and 1 get fill 1, star 2 gets 0.5, and stars 3 and 4 get 0
            // and stay grey.
            float fill = Math.max(0f, Math.min(1f, mark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(x, top, x + size * fill, top + size);
                paint.setColor(COLOR_ON);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    static Path starPath(float cx, float cy, float radius) {
        Path path = new Path();
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Places ten points 36 degrees apart, starting straight up at -90. Even points lie on
            // the outer radius and odd points on the inner one (0.4 of it), which gives five tips.
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? radius : inner;
            float px = (float) (cx + r * Math.cos(angle));
            float py = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        return path;
    }
}
