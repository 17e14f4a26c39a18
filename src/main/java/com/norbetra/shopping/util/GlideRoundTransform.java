/*
 * A Glide bitmap transformation that fills the target size by center-cropping, then paints the
 * crop through a bitmap shader into a bitmap of the same size as a rounded rectangle. Corners
 * chosen by setExceptCorner are repainted as plain squares. The radius and the four corner flags
 * are the only state. key() joins them into one string, and equals, hashCode and
 * updateDiskCacheKey all use that string, so Glide's caches keep results with different settings
 * apart.
 */
package com.norbetra.shopping.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆角变换：先居中裁剪，再把四个角切成radius像素的圆角；setExceptCorner里为true的角保持直角。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.norbetra.shopping.util.GlideRoundTransform";

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public GlideRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * 指定哪些角不做圆角（true为直角）。
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // The bitmap is ARGB_8888 with alpha switched on, so pixels that the rounded shape does
        // not cover can stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both bitmaps have the same size, so the CLAMP shader lines source pixels up one to one
        // with the canvas; every shape drawn with this paint shows the image beneath it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Each excepted corner is painted as a radius x radius square with the same shader, which
        // fills in the rounded cutout. For example, radius 10 on a 100x80 image with
        // exceptRightBottom set fills x 90..100 and y 70..80.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches result from the canvas before it is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    private String key() {
        // Because radius is a float, radius 10 with only the first flag set gives ID +
        // "10.0truefalsefalsefalse".
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the UTF-8 bytes of the same key that equals compares, so disk-cache identity
        // matches in-memory identity.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
