/*
 * Draws a row of PWD_LENGTH boxed cells with a black dot for each character held, without ever
 * showing the characters. It takes no input itself: the caller pushes the current entry through
 * setDatas and reads its length back from getInputCount. onMeasure makes the height one cell
 * width, so the cells come out square.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 6位支付密码的输入框：六个格子，已输入的位数显示为黑点（不显示数字）。
 */
public class PayPwdView extends View {

    public static final int PWD_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only its length is used, to count the dots.
     */
    private String mDatas = "";

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(0xFFCCCCCC);
        mDotPaint.setColor(Color.BLACK);
    }

    /**
     * 显示已输入的密码（只取前6位，按位数画点）。
     */
    public void setDatas(String datas) {
        // A null entry is treated as empty.
        if (datas == null) {
            datas = "";
        }
        // Longer input is cut to six characters: "1234567" is kept as "123456".
        mDatas = datas.length() > PWD_LENGTH ? datas.substring(0, PWD_LENGTH) : datas;
        invalidate();
    }

    /**
     * 已显示的密码位数。
     */
    public int getInputCount() {
        return mDatas.length();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 600 px of width with no padding gives 100 px cells and a requested height of 100 px.
        int cell = (width - getPaddingLeft() - getPaddingRight()) / PWD_LENGTH;
        int height = cell + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) PWD_LENGTH;
        float cellHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Inset by half the stroke so the outer border is not clipped.
        float half = mBorderPaint.getStrokeWidth() / 2;
        canvas.drawRect(new RectF(left + half, top + half, left + cellWidth * PWD_LENGTH - half, top + cellHeight - half), mBorderPaint);
        // Five dividers split the frame into six cells.
        for (int i = 1; i < PWD_LENGTH; i++) {
            float x = left + cellWidth * i;
            canvas.drawLine(x, top, x, top + cellHeight, mBorderPaint);
        }
        // Dots take an eighth of the smaller cell side: 100 px cells give a 12.5 px radius.
        float radius = Math.min(cellWidth, cellHeight) / 8;
        for (int i = 0; i < mDatas.length(); i++) {
            // Dot i sits at the centre of cell i, so dots fill from the left.
            canvas.drawCircle(left + cellWidth * i + cellWidth / 2, top + cellHeight / 2, radius, mDotPaint);
        }
    }
}
