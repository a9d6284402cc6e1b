package com.jalvoza.util;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.jalvoza.client.R;

/**
 * 网页脚本接口 "AppFunLoader"，挂在 wap.portal.carrier.example 的页面上
 * 
 */
public class AppFunLoader {
	Context context;

	public AppFunLoader(Context context) {
		this.context = context;
	}

	/**
	 * 页面分享：把页面的标题和链接分享到微信（场景 "0"）或朋友圈（场景 "1"）
	 * 脚本在网页线程调用，对话框在界面线程打开
	 */
	@JavascriptInterface
	public void share(final String title, final String url) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				ShareDialog dialog = ShareDialog.create(context);
				dialog.setupLayout("分享", 0.8, R.layout.layout_share_web);
				dialog.findViewById(R.id.share_wechat).setOnClickListener(new LoaderShareListener(AppFunLoader.this, title, url, "0", dialog));
				dialog.findViewById(R.id.share_moments).setOnClickListener(new LoaderShareListener(AppFunLoader.this, title, url, "1", dialog));
				dialog.findViewById(R.id.share_close).setOnClickListener(new LoaderDismissListener(AppFunLoader.this, dialog));
				dialog.show();
			}
		});
	}
}
