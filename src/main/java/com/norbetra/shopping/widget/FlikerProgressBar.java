/*
 * Draws a pill-shaped progress bar: an outlined rounded rect, a fill clipped to the progress
 * fraction, a soft light band sweeping over the fill, and centred text that is coloured over the
 * empty part and white over the fill. setProgress clamps the value and invalidates; while progress
 * is below 100, each onDraw advances the band and posts the next frame 16 ms later, so the
 * animation keeps running for as long as the view draws.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度条：圆角框里按进度填色，中间显示"下载中 N%"，下载过程中已填充部分上有一道光来回扫过，满100%显示"下载完成"。
 */
public class FlikerProgressBar extends View {

    private static final int COLOR = 0xFFFF5A5F;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Kept within 0..100 by setProgress.
     */
    private int mProgress;
    /**
     * Band position as a fraction from 0 to 1, advanced each frame.
     */
    private float mFlikerOffset;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(density);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 0到100
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for 36 dp, resolved against the height spec; the width takes the spec
        // size whatever its mode.
        int height = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        float radius = getHeight() / 2f;
        // Insetting by half the stroke keeps the outline from being clipped at the view edges.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);

        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // With the rect spanning 0.5..399.5 and progress 25, the fill ends near 100.25.
        float progressRight = mRect.left + mRect.width() * mProgress / 100f;
        canvas.save();
        // Clipping and then filling the whole rounded rect keeps the rounded left end while the
        // right edge is cut straight at the progress point.
        canvas.clipRect(mRect.left, mRect.top, progressRight, mRect.bottom);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress < 100 && progressRight > mRect.left) {
            // The light band sweeps across the filled part.
            float band = getWidth() / 4f;
            // x runs from one band width left of the fill (offset 0) to the fill's right edge
            // (offset 1), so the band enters and leaves fully; with left 0, fill end 300 and band
            // 100, offsets 0, 0.5 and 1 give x = -100, 100 and 300.
            float x = mRect.left + mFlikerOffset * (progressRight - mRect.left + band) - band;
            mPaint.setShader(new LinearGradient(x, 0, x + band, 0,
                    new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(x, mRect.top, x + band, mRect.bottom, mPaint);
            mPaint.setShader(null);
        }
        canvas.restore();

        String text = mProgress >= 100 ? "下载完成" : "下载中 " + mProgress + "%";
        // Ascent is negative and descent positive, so this baseline puts the text's vertical
        // centre at mid-height.
        float textY = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        mTextPaint.setColor(COLOR);
        canvas.drawText(text, getWidth() / 2f, textY, mTextPaint);
        canvas.save();
        // The second pass overdraws only the filled part in white.
        canvas.clipRect(mRect.left, mRect.top, progressRight, mRect.bottom);
        mTextPaint.setColor(Color.WHITE);
        canvas.drawText(text, getWidth() / 2f, textY, mTextPaint);
        canvas.restore();

        if (mProgress < 100) {
            // At 0.02 per frame one sweep takes about 50 frames, roughly 0.8 s at the 16 ms post
            // interval.
            mFlikerOffset += 0.02f;
            if (mFlikerOffset > 1f) {
                mFlikerOffset = 0f;
            }
            // At 100 no frame is posted, which stops the animation.
            postInvalidateDelayed(16);
        }
    }
}
