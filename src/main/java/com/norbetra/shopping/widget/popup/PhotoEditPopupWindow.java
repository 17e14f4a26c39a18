/*
 * Shows a full-screen photo action sheet with delete, camera, album and cancel items over a dimmed
 * backdrop. The three action items share the caller's single listener, which must tell them apart
 * by the clicked view. isHasPhotoDel decides whether the delete item is shown. Cancel, and a touch
 * released above select_style_pop_layout, dismiss the popup.
 */
package com.norbetra.shopping.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbetra.shopping.R;

/**
 * 拍照或者选择相册的弹窗
 */

public class PhotoEditPopupWindow extends PopupWindow {

    /**
     * Kept as a field so the touch listener can find the panel.
     */
    private View contentView;

    public PhotoEditPopupWindow(Context context, boolean isHasPhotoDel, View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_photo_new_layout, null);
        //删除照片
        TextView tvDelPhoto = ((TextView) contentView.findViewById(R.id.tv_delete));
        //拍照
        TextView tvCamera = ((TextView) contentView.findViewById(R.id.tv_camera));
        //相册选择
        TextView tvPhoto = ((TextView) contentView.findViewById(R.id.tv_photo));
        //取消
        TextView tvCancel = ((TextView) contentView.findViewById(R.id.tv_cancel));

        // GONE removes the delete item and its space from the layout. While hidden it cannot be
        // clicked, even though the listener is still attached below.
        if (isHasPhotoDel){
            tvDelPhoto.setVisibility(View.VISIBLE);
        }else {
            tvDelPhoto.setVisibility(View.GONE);
        }
        //取消
        tvCancel.setOnClickListener(v -> dismiss());
        //删除照片和拍照
        tvDelPhoto.setOnClickListener(onClickListener);
        // Camera and album get the same listener as delete; the popup does not dismiss itself
        // after these clicks.
        tvCamera.setOnClickListener(onClickListener);
        //选择本地图库
        tvPhoto.setOnClickListener(onClickListener);

        // The size, focus and background settings below apply to this content view.
        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 设置半透明背景
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0x00, 0x00, 0x00)));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 点击弹出布局上方的区域时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The panel top is compared with the touch y in contentView coordinates; for
                // example, a release at 120 above a top of 600 dismisses.
                int height = contentView
                        .findViewById(R.id.select_style_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes ACTION_DOWN, so the ACTION_UP that decides dismissal
                // reaches this listener.
                return true;
            }
        });
    }

}
