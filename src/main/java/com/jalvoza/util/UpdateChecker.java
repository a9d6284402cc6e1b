package com.jalvoza.util;

import android.content.Context;
import android.os.Handler;

/**
 * 检查新版本（关于界面）：后台读取配置，由 UpdatePrompt 提示更新
 */
public class UpdateChecker {
	private static UpdateChecker instance;
	Context context;
	boolean showResult;
	Handler handler;

	public static UpdateChecker getInstance() {
		if (instance == null) {
			instance = new UpdateChecker();
		}
		return instance;
	}

	/**
	 * @param showResult 没有新版本或检查失败时也提示用户
	 */
	public void check(Context context, boolean showResult) {
		this.context = context;
		this.showResult = showResult;
		this.handler = new UpdatePrompt(this);
		new FetchUpdateThread(this, context).start();
	}
}
