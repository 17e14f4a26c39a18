/*
 * A frame layout that stacks a CircleImageView filling the whole frame with, on top at the
 * bottom-end corner, a white-bordered orange oval showing a white V. The badge starts hidden at 12
 * dp. Every public badge method passes its arguments straight to showBadge, which either resizes
 * the badge and its text or hides it. Avatar content is set from a url through Glide, or directly
 * from a drawable or resource.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norbetra.shopping.R;

/**
 * 圆形头像，右下角可显示作者（加V）标记。各个setXxx(boolean, int)方法控制标记是否显示和它的大小（dp）。
 */
public class AvatarView extends FrameLayout {

    private final CircleImageView mAvatar;
    private final TextView mBadge;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAvatar = new CircleImageView(context);
        mAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mAvatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBadge = new TextView(context);
        mBadge.setText("V");
        mBadge.setTextColor(Color.WHITE);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setIncludeFontPadding(false);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xFFFF9800);
        background.setStroke(dp(1), Color.WHITE);
        mBadge.setBackground(background);
        mBadge.setVisibility(GONE);
        // Added after the avatar so it is drawn over it; it stays GONE until showBadge is asked to
        // show it.
        addView(mBadge, new LayoutParams(dp(12), dp(12), Gravity.BOTTOM | Gravity.END));
    }

    private int dp(float value) {
        // Converts dp to pixels for the current screen density, truncating; at density 2, dp(12)
        // is 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setAvatar(String url) {
        // The app icon stands in while the image loads and when the load fails.
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.app_icon).error(R.mipmap.app_icon))
                .into(mAvatar);
    }

    public void setAvatar(Drawable drawable) {
        mAvatar.setImageDrawable(drawable);
    }

    public void setAvatarRes(int res) {
        mAvatar.setImageResource(res);
    }

    private void showBadge(boolean show, int sizeDp) {
        // Hiding keeps the previous size, so each later show sets the size again from sizeDp.
        if (!show) {
            mBadge.setVisibility(GONE);
            return;
        }
        LayoutParams params = (LayoutParams) mBadge.getLayoutParams();
        params.width = dp(sizeDp);
        params.height = dp(sizeDp);
        mBadge.setLayoutParams(params);
        // The text is 60% of the badge side in pixels: sizeDp 20 at density 2 gives a 40 px badge
        // and 24 px text.
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(sizeDp) * 0.6f);
        mBadge.setVisibility(VISIBLE);
    }

    public void setAuthor(boolean isAuthor, int sizeDp) {
        showBadge(isAuthor, sizeDp);
    }

    public void setAuthorMark(boolean isAuthor, int sizeDp) {
        showBadge(isAuthor, sizeDp);
    }

    public void setAuthorStyle(boolean isAuthor, int sizeDp) {
        showBadge(isAuthor, sizeDp);
    }

    public void setAuthorTag(boolean isAuthor, int sizeDp) {
        showBadge(isAuthor, sizeDp);
    }

    public void setStyle(boolean isAuthor, int sizeDp) {
        showBadge(isAuthor, sizeDp);
    }

    public void setTipsVisible(boolean isAuthor, int sizeDp) {
        showBadge(isAuthor, sizeDp);
    }

    public void showAuthorBadge(boolean isAuthor, int sizeDp) {
        showBadge(isAuthor, sizeDp);
    }
}
