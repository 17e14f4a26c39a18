/*
 * Shows a full-screen popup with one action label and a cancel label over a half-transparent dark
 * backdrop. The caller supplies the label text and the click listener for the action. The popup
 * does not close itself after the action click, so that listener decides whether to dismiss.
 * Cancel, and a touch released above the select_style_pop_layout panel, both dismiss.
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
 * 带一个操作项和取消按钮的PopupWindow
 */

public class InformPopupWindow extends PopupWindow {

	/**
	 * Kept as a field so the touch listener can look up the panel inside it.
	 */
	private View contentView;

	public InformPopupWindow(Context context, String text, View.OnClickListener onClickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.inform_photo_layout, null);
		TextView tvInform = ((TextView) contentView.findViewById(R.id.tv_inform));
		TextView tvCancel = ((TextView) contentView.findViewById(R.id.tv_cancel));
		tvInform.setText(text);
		tvCancel.setOnClickListener(v -> dismiss());

		// Only the caller's listener runs here; no dismiss() is added.
		tvInform.setOnClickListener(onClickListener);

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

				// The panel's top edge is compared with the touch's y in the content view's
				// coordinates. For example, a release at y=100 with the panel top at 400
				// dismisses, and a release at y=500 does not.
				int height = contentView
						.findViewById(R.id.select_style_pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every event, including ACTION_DOWN, which Android needs
				// before it delivers the later ACTION_UP to this listener.
				return true;
			}
		});
	}

}
