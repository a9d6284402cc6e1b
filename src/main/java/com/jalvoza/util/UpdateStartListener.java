/*
 * Click handler that shows a short toast and starts UpdateService through the checker's context,
 * passing the url in extra "newUrl", then dismisses the dialog so the download continues without
 * it.
 */
package com.jalvoza.util;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class UpdateStartListener implements View.OnClickListener
	{
		final UpdatePrompt prompt;
		private final String url;
		private final ShareDialog dialog;

		UpdateStartListener(UpdatePrompt prompt, String url, ShareDialog dialog)
			{
				this.prompt = prompt;
				this.url = url;
				this.dialog = dialog;
			}

		@Override
		public void onClick(View v)
			{
				Toast
						.makeText(prompt.checker.context, "版本更新已开始,更新进度请查看通知栏.",
								Toast.LENGTH_SHORT).show();
				Intent startupDownload = new Intent();
				startupDownload.putExtra("newUrl", url);
				startupDownload.setClass(prompt.checker.context, UpdateService.class);
				prompt.checker.context.startService(startupDownload);
				dialog.dismiss();
			}
	};
