/*
 * Opens a help page by putting title and URL extras on an Intent and handing it to the activity's
 * navigate method, naming SubPageActivity as the target class with a trailing "0" argument.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class HelpClickListener implements OnClickListener {
		final AboutUsActivity activity;
        HelpClickListener(AboutUsActivity a) {
			this.activity = a;
		}

        @Override
        public void onClick(View v) {
            Intent localIntent = new Intent();
            localIntent.putExtra("title", "服务指南");
            localIntent.putExtra("url", "http://wap.carrier.example/apps/support.html");
            activity.navigate(activity.context2, localIntent,
                    "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
        }
    }
