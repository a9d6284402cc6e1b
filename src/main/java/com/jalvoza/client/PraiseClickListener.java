package com.jalvoza.client;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jalvoza.andong.MainDataManager;

class PraiseClickListener implements OnClickListener{
	final MenuClickListener panel;
	PraiseClickListener(MenuClickListener panel){
		this.panel = panel;
	}
	@Override
	public void onClick(View v) {
		panel.activity.progressDialog.cancel();
		try{
			String title = ((TextView)panel.activity.findViewById(R.id.title_text_id)).getText().toString();
        	String url = ((Activity)panel.activity.context).getIntent().getStringExtra("url");
        	if(url == null){
        		url = "#";
        	}
        	String params =  "{\"title\":" + "\"" + title + "\"" + "," + "\"url\":" + "\"" + url + "\"" + "}";
        	MainDataManager.getInstance().saveRecord(panel.activity.context, "praise", params);
        	panel.activity.showToast("谢谢您的点赞 :-)");
		}catch(Exception e){
			
		}
	}
}
