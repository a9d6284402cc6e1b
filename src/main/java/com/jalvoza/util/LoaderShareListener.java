package com.jalvoza.util;

import android.view.View;

import com.jalvoza.client.mall.WeChatShare;

class LoaderShareListener implements View.OnClickListener
	{
		final AppFunLoader loader;
		private final String title;
		private final String url;
		private final String scene;
		private final ShareDialog dialog;

		LoaderShareListener(AppFunLoader loader, String title, String url, String scene, ShareDialog dialog)
			{
				this.loader = loader;
				this.title = title;
				this.url = url;
				this.scene = scene;
				this.dialog = dialog;
			}

		@Override
		public void onClick(View v)
			{
				WeChatShare.getInstance().shareWebpage(loader.context, title, url, scene);
				dialog.dismiss();
			}
	}
