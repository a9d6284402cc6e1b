/*
 * Opens the image news screen for one item. The id and title captured at construction go into an
 * Intent, and the activity's navigate method starts NewsImgActivity with the given context.
 */
package com.jalvoza.client;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class NewsItemClickListener implements View.OnClickListener {
	final NewsActivity activity;
	private final String id;
	private final String title;
	private final Context context;

	NewsItemClickListener(NewsActivity activity, String id,
			String title, Context context) {
		this.activity = activity;
		this.id = id;
		this.title = title;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("id", this.id);
		intent.putExtra("title", this.title);
		this.activity.navigate(this.context, intent, "com.jalvoza.client",
				"com.jalvoza.client.NewsImgActivity", "0");
	}
}
