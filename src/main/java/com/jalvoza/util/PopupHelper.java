package com.jalvoza.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口：显示时把界面调暗，关闭时恢复
 * 
 */
public class PopupHelper {
	private Activity activity;

	public PopupHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param mode 0 在 anchor 下方弹出；1 贴父视图右上；2 居中
	 */
	public void showPopup(PopupWindow popup, View anchor, float bgAlpha, int mode, boolean focusable) {
		popup.setFocusable(focusable);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f);
			}
		});
		setBackgroundAlpha(bgAlpha);
		if (mode == 0) {
			popup.showAsDropDown(anchor);
		} else if (mode == 1) {
			popup.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, 0);
		} else {
			popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		}
	}

	private void setBackgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}
}
