/*
 * Checks for update configuration off the main thread and sends exactly one message to
 * checker.handler. It sends what 10 with the string from WebApi.fetchReadCfg in obj, or what 0
 * when there is no network or that call returns null.
 */
package com.jalvoza.util;

import android.content.Context;
import android.os.Message;

import com.jalvoza.net2.WebApi;

class FetchUpdateThread extends Thread
	{
		final UpdateChecker checker;
		private final Context context;

		FetchUpdateThread(UpdateChecker checker, Context context)
			{
				this.checker = checker;
				this.context = context;
			}

		@Override
		public void run()
			{
				Message msg = checker.handler.obtainMessage();
				if (WebApi.isNetworkConnected(context))
					{
						String mac = WebApi.fetchReadCfg(context);
						if (mac != null)
							{
								msg.obj = mac;
								msg.what = 10;
								checker.handler.sendMessage(msg);
							}
						else
							{
								msg.what = 0;
								checker.handler.sendMessage(msg);
							}

					}
				else
					{
						msg.what = 0;
						checker.handler.sendMessage(msg);
					}
			}
	}
