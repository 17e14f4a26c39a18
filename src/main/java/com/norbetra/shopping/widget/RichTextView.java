/*
 * Shows a body of mixed content as a vertical stack that the caller builds one piece at a time.
 * Text blocks are parsed from HTML, and full-width images are loaded with Glide; each piece is
 * inserted at a given child index. getLastIndex returns the append position, and clearAllLayout
 * empties the stack before a new body is built. Clicking an image reports that image's path to the
 * listener. The listener is read at click time, so it can be set before or after the images are
 * added.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.util.ImageUtil;

/**
 * 显示图文正文：一串上下排列的文字和图片，点图片回调它的地址（看大图）。
 */
public class RichTextView extends LinearLayout {

    public interface RichTextImageClickListener {
        void onRtImageClick(String imageUrl);
    }

    private RichTextImageClickListener mListener;
    /**
     * This is 8dp in pixels. Each child gets half above and half below, so neighbouring blocks sit
     * 8dp apart.
     */
    private final int mPadding;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setOnRtImageClickListener(RichTextImageClickListener listener) {
        mListener = listener;
    }

    public void clearAllLayout() {
        removeAllViews();
    }

    /**
     * 末尾的位置（当前子View个数），在这里添加就是接在最后。
     */
    public int getLastIndex() {
        return getChildCount();
    }

    /**
     * 在index处加一段文字（其中的html标签按html显示）。
     */
    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setLineSpacing(0, 1.3f);
        textView.setPadding(0, mPadding / 2, 0, mPadding / 2);
        // Only the string form is parsed, so any spans already on a Spanned argument are dropped;
        // the HTML tags in the string provide the styling.
        textView.setText(Html.fromHtml(text.toString()));
        addView(textView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 在index处加一张图片，宽度占满，高度按比例。
     */
    public void addImageViewAtIndex(int index, final String imagePath) {
        ImageView imageView = new ImageView(getContext());
        // Together with a wrap-content height, this lets the view's height follow the loaded
        // image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(0, mPadding / 2, 0, mPadding / 2);
        imageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRtImageClick(imagePath);
            }
        });
        addView(imageView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(imagePath).apply(ImageUtil.options()).into(imageView);
    }
}
