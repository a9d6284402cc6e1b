/*
 * Opens an entry of the news list. It looks up the entry's openType, url and id in the adapter by
 * the position stored as the clicked view's tag.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;

import com.jalvoza.adapter.MultiTypeListAdapter;

class NewsItemOpenListener implements View.OnClickListener {
	final NewsLoadHandler handler;

	/**
	 * The adapter is the one NewsLoadHandler builds around the items it has just received.
	 */
	NewsItemOpenListener(NewsLoadHandler handler,MultiTypeListAdapter adapter) {
		this.handler = handler;
		this.adapter = adapter;
	}
	private final MultiTypeListAdapter adapter;

	@Override
	public void onClick(View view) {
		// The tag must print as an integer position, e.g. "3" for the fourth entry, or parseInt
		// throws NumberFormatException.
		String openType = this.adapter.getItemValue(Integer.parseInt(view
				.getTag().toString()), "openType");
		String url = this.adapter.getItemValue(Integer.parseInt(view
				.getTag().toString()), "url");
		// Type "1" opens the url in SubPageActivity. Any other type opens
		// BrowerByMobileSurfingActivity with the id too, and does nothing when url is empty.
		if (openType.equals("1")) {
			Intent intent = new Intent();
			intent.putExtra("url", url);
			this.handler.activity.navigate(this.handler.activity.hostContext, intent,
					"com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
		} else {
			String id = this.adapter.getItemValue(Integer
					.parseInt(view.getTag().toString()), "id");
			if (!url.equals("")) {
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.putExtra("id", id);
				this.handler.activity.navigate(
						this.handler.activity.hostContext,
						intent,
						"com.jalvoza.client",
						"com.jalvoza.client.BrowerByMobileSurfingActivity", "0");
			}
		}
	}
}
