/*
 * Opens a tapped message by passing its "noticeid" and list position to fetchDetail. Any
 * exception, such as a position outside detailList or a non-string id, is swallowed, and then the
 * tap does nothing.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageDetailActivity activity;
	
	MessageItemClickListener(MessageDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int positon,
			long id) {
		try {
			String noticeId = (String) ((HashMap) activity.detailList.get(positon))
					.get("noticeid");
			activity.fetchDetail(
					noticeId, positon);
		} catch (Exception e) {
			
		}
	}
}
