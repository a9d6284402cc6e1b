/*
 * Builds the guide timeline when message 1 arrives. It shows the scroll view, dismisses the
 * loading dialog and reads the first-login date. It then walks versionDates in order, adding a
 * year header when a date passes minDate, a guide row for each version, and a join row dated at
 * first login placed before the first later version. It hands the rows to a MultiTypeListAdapter
 * on my_listview.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.model.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class GuideHandler extends Handler {

	final GuideActivity	activity;

	public GuideHandler(final GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.findViewById(R.id.my_scrollview).setVisibility(View.VISIBLE);
			this.activity.loadingDialog.dismiss();

			final SharedPreferences settings = this.activity.context15.getSharedPreferences("FIRST_LOGIN_TIME", Context.MODE_PRIVATE);
			// Dates are yyyyMMdd integers, as the /10000 year split shows; the default 99999999
			// exceeds any such date, so with no stored login no join row is added.
			final String firstLoginDate = settings.getString("firstLoginTime", "99999999");
			this.activity.maxDate = Integer.parseInt(firstLoginDate);

			final ArrayList<Map<String, Object>> mylist = new ArrayList<Map<String, Object>>();

			HashMap<String, Object> temp_map = new HashMap<String, Object>();
			temp_map.put("type", "guide_year");
			temp_map.put("title", "公元2013年");
			mylist.add(temp_map);
			for (int i = 0; i < this.activity.versionDates.length; i++) {
				final int guideDate = this.activity.versionDates[i];
				// Join row without a new header: with minDate 20159999, a login of 20150601 and a
				// version of 20150801, this test holds, and the row dated 20150601 goes before
				// that version.
				if (guideDate > this.activity.maxDate && this.activity.maxDate < this.activity.minDate) {
					temp_map = new HashMap<String, Object>();
					temp_map.put("type", "guide");
					if (i == this.activity.guideTexts.length - 1) {
						temp_map.put("img", "guide_img4");
					} else {
						temp_map.put("img", "guide_img3");
					}
					temp_map.put("date", this.activity.maxDate);
					temp_map.put("title", "您的加入");
					mylist.add(temp_map);
					// Raising maxDate to 99999999 keeps later versions from matching again, so the
					// join row is added once.
					this.activity.maxDate = 99999999;
				}
				if (guideDate > this.activity.minDate) {
					temp_map = new HashMap<String, Object>();
					temp_map.put("type", "guide_year");
					final String dateStr = "公元" + String.valueOf(guideDate / 10000) + "年";
					temp_map.put("title", dateStr);
					mylist.add(temp_map);
					// Join row after the new header: with minDate 20159999, a login of 20160301
					// and a version of 20160501, the 2016 header is added first and then this row.
					if (guideDate > this.activity.maxDate && this.activity.maxDate > this.activity.minDate) {
						temp_map = new HashMap<String, Object>();
						temp_map.put("type", "guide");
						if (i == this.activity.guideTexts.length - 1) {
							temp_map.put("img", "guide_img4");
						} else {
							temp_map.put("img", "guide_img3");
						}
						temp_map.put("date", this.activity.maxDate);
						temp_map.put("title", "您的加入");
						mylist.add(temp_map);
						this.activity.maxDate = 99999999;
					}
					// For example, guideDate 20140315 gives minDate (2014 + 1) * 10000 + 9999 =
					// 20159999, so only dates above that add another header.
					this.activity.minDate = (guideDate / 10000 + 1) * 10000 + 9999;
				}
				temp_map = new HashMap<String, Object>();
				temp_map.put("type", "guide");
				// Only the last version date gets guide_img4 (the end marker). All earlier entries get
				// guide_img3.
				if (i == this.activity.versionDates.length - 1) {
					temp_map.put("img", "guide_img4");
				} else {
					temp_map.put("img", "guide_img3");
				}
				temp_map.put("date", this.activity.versionDates[i]);
				temp_map.put("title", this.activity.guideTexts[i]);
				mylist.add(temp_map);
			}

			final MultiTypeListAdapter multiAdapter = new MultiTypeListAdapter(this.activity.context15, mylist, 0, new String[0], new int[0]);
			final LinearLayoutForListView myListView = (LinearLayoutForListView) this.activity
					.findViewById(R.id.my_listview);
			// Clearing the views first removes rows from any earlier build before the adapter is
			// set.
			myListView.removeAllViews();
			myListView.setAdapter(multiAdapter, 0);
			break;
		}
	}
}
