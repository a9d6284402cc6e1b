/*
 * Updates the GprsPanel dialog from FLOAT_RECEIVER broadcasts, choosing the action by the "type"
 * extra. getAmount writes the balance into the yugeValue text. getFloatBanner loads the banner
 * image into panel.deskAdImage and makes panel.adButton open its target. Other actions and types
 * change nothing.
 */
package com.jalvoza.gprs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalvoza.andong.image.ImageDisplayer;
import com.jalvoza.client.R;
import com.jalvoza.util.CqmcUtils;

class GprsPanelReceiver extends BroadcastReceiver {

	final GprsPanel panel;

	GprsPanelReceiver(GprsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("FLOAT_RECEIVER")) {
			try {
				// A missing type extra gives null, so equals throws, and the outer catch only
				// prints the stack trace.
				String type = intent.getStringExtra("type");
				String yuge = "-";
				if (type.equals("getAmount")) {
					// 查询余额
					try {
						String money = intent.getStringExtra("money");
						// A missing money extra gives the text "null元".
						yuge = money + "元";
						TextView text = (TextView) panel.host.findViewById(R.id.yugeValue);
						CqmcUtils.setHighlightedText(text, yuge, 1, "#fd5e44", 16, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (intent.getAction().equals("FLOAT_RECEIVER")) {
			try {
				String type = intent.getStringExtra("type");
				if (type.equals("getFloatBanner")) {
					// 浮动图片广告
					try {
						// param is wrapped in url tags before it goes to JumpClickListener along
						// with the other extras.
						String param = "<url>"
								+ intent.getStringExtra("param") + "</url>";
						String method = intent.getStringExtra("method");
						String islogin = intent.getStringExtra("islogin");
						String activityName = intent
								.getStringExtra("activityName");
						String img = intent.getStringExtra("img");
						ImageDisplayer.getInstance().setBackground(context, img,
								panel.deskAdImage);
						// 定义监听
						panel.adButton
								.setOnClickListener(new JumpClickListener(this,
										param, method, activityName,
										islogin, context));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
