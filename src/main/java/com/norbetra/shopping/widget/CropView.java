/*
 * An image view that shows its drawable fitted and centred under a dimmed mask, with a white crop
 * frame the user can move or resize, and hands back the framed part of the source image.
 * updateImageRect recomputes the displayed image bounds from the image matrix before every draw,
 * touch and crop, and resets the frame when the drawable changes. On touch, ACTION_DOWN picks a
 * drag mode with dragModeAt, and each ACTION_MOVE passes the delta since the previous event to
 * drag, which clamps the frame to the image and a minimum size; onDraw then paints the result.
 * crop inverts the same mapping to cut the bitmap.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 裁剪图片：图片完整显示在控件里，上面有一个裁剪框，拖框内移动，拖四个角改变大小；crop()把框内的原图部分回调出去。
 */
public class CropView extends AppCompatImageView {

    public interface CropCallback {
        void onCropFinished(Bitmap bitmap);
    }

    /**
     * Drag modes, chosen on ACTION_DOWN and kept until ACTION_UP or ACTION_CANCEL.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_LEFT_TOP = 2;
    private static final int DRAG_RIGHT_TOP = 3;
    private static final int DRAG_LEFT_BOTTOM = 4;
    private static final int DRAG_RIGHT_BOTTOM = 5;

    /**
     * Displayed image bounds in view coordinates, padding included.
     */
    private final RectF mImageRect = new RectF();
    /**
     * Crop frame in the same coordinates as mImageRect; drag keeps it inside that rect.
     */
    private final RectF mCropRect = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMaskPaint = new Paint();
    private final Path mMaskPath = new Path();
    /**
     * Distance from a frame edge within which a touch counts as grabbing that edge, 24 dp.
     */
    private final float mTouchArea;
    /**
     * Smallest width and height a corner drag can leave, 48 dp.
     */
    private final float mMinSize;
    private int mDragMode = DRAG_NONE;
    private float mLastX;
    private float mLastY;
    /**
     * Drawable the frame was last reset for; a different one triggers a new reset.
     */
    private Drawable mLastDrawable;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER shows the whole drawable inside the content area, and the image matrix it
        // produces is what updateImageRect and crop map through.
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        mTouchArea = 24 * density;
        mMinSize = 48 * density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mFramePaint.setColor(Color.WHITE);
        mMaskPaint.setColor(0x99000000);
    }

    /**
     * 图片在控件里显示的区域；换了图片时把裁剪框重置为它的中间80%。
     */
    private boolean updateImageRect() {
        Drawable drawable = getDrawable();
        // Without a drawable, or with no intrinsic size, there is nothing to frame: onDraw stops
        // after the image, touches go to the superclass and crop returns.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        mImageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image matrix maps drawable coordinates into the content area, so the padding is
        // added afterwards to reach view coordinates.
        getImageMatrix().mapRect(mImageRect);
        mImageRect.offset(getPaddingLeft(), getPaddingTop());
        if (drawable != mLastDrawable || mCropRect.isEmpty()) {
            mLastDrawable = drawable;
            mCropRect.set(mImageRect);
            // Insetting by 10% of each side leaves the middle 80%: an image shown at 0..1000 by
            // 0..500 gives a frame of 100..900 by 50..450.
            mCropRect.inset(mImageRect.width() * 0.1f, mImageRect.height() * 0.1f);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateImageRect()) {
            return;
        }
        mMaskPath.reset();
        mMaskPath.addRect(mImageRect, Path.Direction.CW);
        // With the inner rect wound the opposite way, the default winding fill leaves it as a
        // hole, so only the image outside the frame is darkened.
        mMaskPath.addRect(mCropRect, Path.Direction.CCW);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.drawRect(mCropRect, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!updateImageRect()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for DRAG_NONE declines the gesture, so the rest of its events
                // are not delivered here.
                mDragMode = dragModeAt(x, y);
                mLastX = x;
                mLastY = y;
                if (mDragMode != DRAG_NONE) {
                    // Keeps an enclosing scroll container from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mDragMode != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous event, not from ACTION_DOWN, because drag
                // changes the frame step by step and clamps each step.
                drag(x - mLastX, y - mLastY);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = DRAG_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int dragModeAt(float x, float y) {
        // Each flag only tests distance to an edge's line, so two flags together mean the touch is
        // near that corner, inside or outside the frame; with a 24 px zone and the frame's
        // left-top at (100, 50), a touch at (110, 60) gives DRAG_LEFT_TOP.
        boolean left = Math.abs(x - mCropRect.left) < mTouchArea;
        boolean right = Math.abs(x - mCropRect.right) < mTouchArea;
        boolean top = Math.abs(y - mCropRect.top) < mTouchArea;
        boolean bottom = Math.abs(y - mCropRect.bottom) < mTouchArea;
        if (left && top) {
            return DRAG_LEFT_TOP;
        }
        if (right && top) {
            return DRAG_RIGHT_TOP;
        }
        if (left && bottom) {
            return DRAG_LEFT_BOTTOM;
        }
        if (right && bottom) {
            return DRAG_RIGHT_BOTTOM;
        }
        // Corners are tested first, so they win over moving; a touch near a single edge inside the
        // frame moves it.
        if (mCropRect.contains(x, y)) {
            return DRAG_MOVE;
        }
        return DRAG_NONE;
    }

    private void drag(float dx, float dy) {
        switch (mDragMode) {
            case DRAG_MOVE:
                // The delta is clamped so the frame passes neither the image's left nor its right
                // edge: with the frame's left 10 px inside the image's, a dx of -30 becomes -10.
                dx = Math.max(mImageRect.left - mCropRect.left, Math.min(mImageRect.right - mCropRect.right, dx));
                dy = Math.max(mImageRect.top - mCropRect.top, Math.min(mImageRect.bottom - mCropRect.bottom, dy));
                mCropRect.offset(dx, dy);
                break;
            case DRAG_LEFT_TOP:
                // Corner drags move only the two edges at that corner, each clamped between the
                // image edge and the opposite frame edge less mMinSize, so the frame stays inside
                // the image and at least mMinSize across.
                mCropRect.left = clamp(mCropRect.left + dx, mImageRect.left, mCropRect.right - mMinSize);
                mCropRect.top = clamp(mCropRect.top + dy, mImageRect.top, mCropRect.bottom - mMinSize);
                break;
            case DRAG_RIGHT_TOP:
                mCropRect.right = clamp(mCropRect.right + dx, mCropRect.left + mMinSize, mImageRect.right);
                mCropRect.top = clamp(mCropRect.top + dy, mImageRect.top, mCropRect.bottom - mMinSize);
                break;
            case DRAG_LEFT_BOTTOM:
                mCropRect.left = clamp(mCropRect.left + dx, mImageRect.left, mCropRect.right - mMinSize);
                mCropRect.bottom = clamp(mCropRect.bottom + dy, mCropRect.top + mMinSize, mImageRect.bottom);
                break;
            case DRAG_RIGHT_BOTTOM:
                mCropRect.right = clamp(mCropRect.right + dx, mCropRect.left + mMinSize, mImageRect.right);
                mCropRect.bottom = clamp(mCropRect.bottom + dy, mCropRect.top + mMinSize, mImageRect.bottom);
                break;
            default:
                break;
        }
    }

    /**
     * If min exceeds max the result is min.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 把裁剪框里的原图部分（原图的分辨率）回调出去；还没有图片时不回调。
     */
    public void crop(CropCallback callback) {
        Drawable drawable = getDrawable();
        // Passing updateImageRect means the drawable is non-null with a positive intrinsic size,
        // which the steps below rely on.
        if (!updateImageRect() || callback == null) {
            return;
        }
        Bitmap source;
        // A bitmap drawable is cut from its own bitmap at full resolution; any other drawable is
        // first drawn into a new bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            source = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // View coordinates of the frame back to the drawable's, then to the bitmap's pixels.
        Matrix inverse = new Matrix();
        // Undoing the padding offset and then applying the inverted image matrix reverses the
        // mapping in updateImageRect.
        getImageMatrix().invert(inverse);
        RectF rect = new RectF(mCropRect);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);
        // A BitmapDrawable's intrinsic size is density-scaled, so its bitmap can be larger or
        // smaller; a 2000 px bitmap with intrinsic width 1000 gives scaleX 2.
        float scaleX = source.getWidth() / (float) drawable.getIntrinsicWidth();
        float scaleY = source.getHeight() / (float) drawable.getIntrinsicHeight();
        // Clamping keeps the region inside the bitmap and at least one pixel each way, as
        // Bitmap.createBitmap needs; for a 1000 px wide bitmap left stays in 0..999 and width in
        // 1..1000 - left.
        int left = (int) clamp(rect.left * scaleX, 0, source.getWidth() - 1);
        int top = (int) clamp(rect.top * scaleY, 0, source.getHeight() - 1);
        int width = (int) clamp(rect.width() * scaleX, 1, source.getWidth() - left);
        int height = (int) clamp(rect.height() * scaleY, 1, source.getHeight() - top);
        // The callback runs synchronously on the calling thread before crop returns.
        callback.onCropFinished(Bitmap.createBitmap(source, left, top, width, height));
    }
}
