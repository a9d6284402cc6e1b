/*
 * Opens a number detail page in SubPageActivity, with the URL built from the number and the number
 * as the title. If MallViewGroup.expanded is set, it only broadcasts "closeMenu" on
 * "CQMC_TELNO_VIEWGROUP_MENU".
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvoza.andong.MallViewGroup;

class TelnoClickListener implements View.OnClickListener {
	final MultiTypeListAdapter owner;
	private final String telno;

	TelnoClickListener(MultiTypeListAdapter owner, String telno) {
		this.owner = owner;
		this.telno = telno;
	}

	@Override
	public void onClick(View v) {
		// The static flag is read at each click, so while the menu is open a tap only closes it.
		if(!MallViewGroup.expanded){
			Intent intent = new Intent();
			String url = "http://wap.shop.example/app?service=page/app.numbermall.Index&listener=show&tel=" + telno;
			intent.putExtra("url", url);
			intent.putExtra("title", telno);
			owner.openActivityWith(owner.context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "0");
		}else{
			Intent intent = new Intent("CQMC_TELNO_VIEWGROUP_MENU");
			intent.putExtra("type", "closeMenu");
			owner.context.sendBroadcast(intent);
		}
	}

}
