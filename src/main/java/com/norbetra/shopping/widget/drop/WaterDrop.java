/*
 * A badge text view styled in code: small, white, centred text on a red, fully rounded background,
 * measured at least as wide as it is tall.
 */
package com.norbetra.shopping.widget.drop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 红色圆形的数字角标（如购物车里的商品数）。
 */
public class WaterDrop extends AppCompatTextView {

    public WaterDrop(Context context) {
        this(context, null);
    }

    public WaterDrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // The badge height is the text's own height, without the font's extra top and bottom
        // space.
        setIncludeFontPadding(false);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // Side padding only, so longer numbers widen into a pill while the height stays at the
        // text height.
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A radius far above any badge size makes the ends fully round.
        background.setCornerRadius(1000);
        setBackground(background);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At least as wide as it is high, so one digit stays a circle.
        int height = getMeasuredHeight();
        // Wider content, such as two digits, keeps its own width.
        if (getMeasuredWidth() < height) {
            setMeasuredDimension(height, height);
        }
    }
}
