/*
 * Opens the target of a tapped Tab3 grid cell after recording the tap with the grid id and
 * position. The cell's map gives url, activity_name, package_name and title. A mail entry opens
 * MailActivity, and other cells open their own package and activity.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvoza.model.MyGridView;

import java.util.HashMap;

class Tab3GridItemClickListener implements AdapterView.OnItemClickListener {

	final Tab3Activity activity;
	private final MyGridView gridView;

	Tab3GridItemClickListener(Tab3Activity context, MyGridView gridViewParam) {
		activity = context;
		gridView =gridViewParam;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.recordStatistic(activity.tabContext,R.id.tab3_gridview_img,position);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) gridView
				.getAdapter().getItem(position);
		String url = (String) item.get("url");
		String activityName = (String) item.get("activity_name");
		String packageName = (String) item.get("package_name");
		Intent intent = new Intent();
		intent.putExtra("url", url);

		// The mail entry is matched by title text or package name. Its unread badge is hidden and
		// reset to "0" before MailActivity opens with flag "1".
		if (((String) item.get("title")).contains("139邮箱")
				|| packageName.equalsIgnoreCase("cn.cj.pe")) {

			View num_msg = view.findViewById(R.id.num_msg);
			num_msg.setVisibility(View.GONE);
			String en_msg = "0";
			((TextView) view.findViewById(R.id.num_msg)).setText(en_msg);
			activity.navigate(activity.tabContext, intent, "com.jalvoza.client",
					"com.jalvoza.client.MailActivity", "1");
		} else {
			// A null or empty activity_name does nothing. If navigate throws, url "*" shows a
			// coming-soon toast, and a url containing "http" opens SubPageActivity. Any other url
			// does nothing.
			if (activityName != null && !activityName.equals("")) {
				try {
					activity.navigate(activity.tabContext, intent, packageName,
							activityName, "0");
				} catch (Exception e) {
					if (url.equals("*")) {
						activity.showToast("即将上线，敬请期待！");
					} else {
						if (url.contains("http")) {
							activity.navigate(activity.tabContext, intent,
									"com.jalvoza.client",
									"com.jalvoza.client.SubPageActivity", "0");
						}
					}
				}
			}
		}
	}

}
