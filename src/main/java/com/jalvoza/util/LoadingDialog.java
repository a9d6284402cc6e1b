package com.jalvoza.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.client.R;

public class LoadingDialog extends Dialog {
	private static LoadingDialog instance = null;
	private static Window window = null;
	private static Display display;
	private ImageView loadingImage1;
	private ImageView loadingImage2;
	private Context context = null;
	private Animation rotateAnim1;
	private Animation rotateAnim2;
	private CqmcApplication application = null;
	private long lastTipTime;
	private int lastTipIndex;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		window = getWindow();
		display = window.getWindowManager().getDefaultDisplay();// 得到屏幕宽度
		application = (CqmcApplication) context.getApplicationContext();
		lastTipTime = 0L;
		lastTipIndex = 0;
	}

	public void startLoadingAnimation() {
		loadingImage1 = (ImageView) this
				.findViewById(R.id.dialog_loading_img1);
		loadingImage2 = (ImageView) this
				.findViewById(R.id.dialog_loading_img2);
		rotateAnim1 = AnimationUtils.loadAnimation(context, R.anim.rotate);
		rotateAnim2 = AnimationUtils.loadAnimation(context, R.anim.rotate2);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnim1.setInterpolator(lin);
		rotateAnim2.setInterpolator(lin);
		loadingImage1.startAnimation(rotateAnim1);
		loadingImage2.startAnimation(rotateAnim2);
	}

	public static LoadingDialog create(Context context) {

		instance = new LoadingDialog(context, R.style.CustomProgressDialog);
		instance.setContentView(R.layout.loading);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (display.getWidth() * 1 * 0.7); // 设置宽度
		window.setAttributes(lp);

		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance == null) {
			return;
		}
	}

	public LoadingDialog setMessage(String message) {
		TextView tv = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		if (tv != null) {
			tv.setText(message);
		}
		return this;
	}

	@Override
	public void show() {
		try {
			if (!((Activity) context).isFinishing()) {
				startLoadingAnimation();
				TextView tip = (TextView) this.findViewById(R.id.id_tipsmsg);
				String[] tips = application.getTags();
				if (tip != null && tips.length > 0) {
					long currentTime = System.currentTimeMillis();
					if( currentTime-lastTipTime>1500 && tips.length>0 ){
						Double random = Math.random();
						int index = (int)( random * tips.length );
						tip.setText( application.getTags()[index] );
						lastTipIndex=index;
					}else{
						tip.setText( application.getTags()[lastTipIndex] );
					}
					lastTipTime = currentTime;
				}
				super.show();
			}
		} catch (Exception e) {

		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)// 表示按返回键 时的操作
		{
			if (this.isShowing()) {
				this.dismiss();
			}
			((Activity) this.context).finish();
			this.context = null;
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void dismiss() {
		try {
			loadingImage1.clearAnimation();
			loadingImage2.clearAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}

}
