/*
 * Shows a full-screen sheet offering camera or stock photo, with a cancel label, over a dimmed
 * backdrop. Both options call the caller's one listener, which must tell them apart by view.
 * Cancel, and a touch released above select_style_pop_layout, dismiss the popup.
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
 * 拍照或从图库选择的弹窗
 */

public class PhotoPopupWindow extends PopupWindow {

	private View contentView;

	public PhotoPopupWindow(Context context, View.OnClickListener onClickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_photo_layout, null);
		TextView tvPhotograph = ((TextView) contentView.findViewById(R.id.tv_photograph));
		TextView tvStockPhoto = ((TextView) contentView.findViewById(R.id.tv_stock_photo));
		TextView tvCancel = ((TextView) contentView.findViewById(R.id.tv_pop_cancel));

		tvCancel.setOnClickListener(v -> dismiss());

		// Shared with tv_stock_photo; this popup adds no dismiss() to either option.
		tvPhotograph.setOnClickListener(onClickListener);

		tvStockPhoto.setOnClickListener(onClickListener);

		// Width and height are both MATCH_PARENT, so the dimmed backdrop covers the screen around
		// the panel.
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

				// The panel top, compared with the touch's y in contentView coordinates, marks
				// where tapping outside begins.
				int height = contentView
						.findViewById(R.id.select_style_pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Consuming every event, ACTION_DOWN included, keeps the later ACTION_UP coming to
				// this listener.
				return true;
			}
		});
	}

}
