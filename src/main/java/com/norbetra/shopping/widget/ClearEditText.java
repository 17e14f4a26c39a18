/*
 * An auto-complete text field that puts a clear icon in its right compound-drawable slot only
 * while it has focus and holds text, and empties itself when a touch is released over that icon.
 * The constructor picks and sizes the icon, then registers a focus listener and a text watcher,
 * which both feed setClearIconVisible; onTouchEvent does the hit test.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框（可下拉提示历史）：有文字且有焦点时右边显示清除图标，点它清空。
 */
public class ClearEditText extends AppCompatAutoCompleteTextView {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable, so one set in the layout is reused as the icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables keeps the bounds it is given, so they are set here: a 40 px text
        // size gives a 48 px square icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // A view holds a single focus listener, so a caller setting its own replaces this one.
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checking focus keeps the icon hidden when text is set from code while the field
                // is unfocused.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon spans from the width minus the total right padding, which includes the
            // drawable and its padding, to the width minus the plain right padding; with width
            // 600, padding 10 and a 48 px icon that is x 542 to 590. The vertical position is not
            // checked.
            boolean touchIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (touchIcon) {
                // Emptying the text runs onTextChanged, which hides the icon; returning true
                // consumes the tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
