/*
 * Click handler that tries an external reader app's activity first. It falls back to the client's
 * ReadBillboardActivity only when that call throws, and sends the same titled intent either way.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class RankingClickListener implements View.OnClickListener{
	private final Context context;
	final HomeTabPage host;
	RankingClickListener(HomeTabPage page,Context context){
		this.host = page;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title","阅读排行榜");
		try{
			host.openActivityWith(context, intent, "com.ophone.reader.ui", "com.cmread.bplusc.bookshelf.LocalMainActivity", "0");//阅读
		}catch(Exception e){
			host.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.ReadBillboardActivity", "0");
		}
	}
}
