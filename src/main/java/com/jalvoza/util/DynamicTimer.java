package com.jalvoza.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 广告倒计时：时、分、秒三格，每秒刷新一次
 * 子视图的 id 依次为 0 时、1 ":"、2 分、3 ":"、4 秒
 * 
 */
public class DynamicTimer extends LinearLayout {
	long durationSeconds;
	Handler uiHandler;
	View self;

	public DynamicTimer(Context context, long durationMs) {
		super(context);
		this.durationSeconds = durationMs / 1000;
		this.self = this;
		setOrientation(LinearLayout.HORIZONTAL);
		String[] texts = { "00", ":", "00", ":", "00" };
		for (int i = 0; i < texts.length; i++) {
			TextView tv = new TextView(context);
			tv.setId(i);
			tv.setText(texts[i]);
			tv.setTextSize(12);
			tv.setTextColor(i % 2 == 0 ? Color.WHITE : Color.parseColor("#d83b0b"));
			if (i % 2 == 0)
				tv.setBackgroundColor(Color.parseColor("#d83b0b"));
			addView(tv);
		}
		this.uiHandler = new TimerHandler(this);
		new Thread(new CountdownTicker(this)).start();
	}
}
