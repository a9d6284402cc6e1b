package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class BookShelf8ClickListener implements View.OnClickListener{
	private final Context context;
	private final ArrayList items;
	final HomeTabPage host;
	
	BookShelf8ClickListener(HomeTabPage page,ArrayList list,Context context){
		this.host = page;
		this.items = list;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Reads element 8, so items must hold at least nine entries, each a map with "title" and
		// "url".
		intent.putExtra("title",(String)((HashMap)items.get(8)).get("title") );
		intent.putExtra("url",(String)((HashMap)items.get(8)).get("url") );
		host.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
	}
}
