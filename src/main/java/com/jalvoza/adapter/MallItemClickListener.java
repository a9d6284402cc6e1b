/*
 * Opens the destination of a mall entry chosen by its position in the owner's data list, reading
 * the entry's map afresh on each click.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class MallItemClickListener implements View.OnClickListener{
	
	private final int position;
	final MultiTypeListAdapter owner;
	MallItemClickListener(MultiTypeListAdapter owner,int position){
		this.owner=owner;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		
		// openType must be present; exactly "http" opens SubPageActivity with a url extra made of
		// a fixed portal prefix plus target, and any other value takes the activity branch.
		if(((String) ((Map) owner.data.get(this.position)).get("openType")).equals("http")){
			Intent intent=new Intent();
			String target="http://portal.example/"+(String) ((Map) owner.data.get(this.position)).get("target");
			intent.putExtra("url", target);
			owner.openActivity(owner.context,intent,"com.jalvoza.client.SubPageActivity");
		}else{
			// Any other openType opens an activity named from "target". For example, "Foo" starts
			// "com.jalvoza.client.FooActivity".
			Intent intent=new Intent();
			// Obj is "gprs" only when title equals the literal compared here and "wlan" for any
			// other title; a missing title throws.
			intent.putExtra("Obj", 
				    (((String) ((Map) owner.data.get(this.position)).get("title")).equals("流量套餐"))?"gprs":"wlan");
			owner.openActivity(owner.context,intent,"com.jalvoza.client."+(String) ((Map) owner.data.get(this.position)).get("target")+"Activity");
		}
		
	}
	
}
