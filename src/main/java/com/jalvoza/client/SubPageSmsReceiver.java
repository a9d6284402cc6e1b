package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.util.ShareDialog;

class SubPageSmsReceiver extends BroadcastReceiver{
	final SubPageActivity activity;
	SubPageSmsReceiver(SubPageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
	    if(intent.getAction().equals("SUBPAGE_RECEIVER")){
        	try{
        		if(intent.getStringExtra("type").equals("cmb_random_code")){
        			String sms = intent.getStringExtra("sms");
        			activity.shareDialog = ShareDialog.create(context);
        			if(activity.shareDialog.isShowing()){
						activity.shareDialog.dismiss();
					}
					activity.shareDialog.setupLayout("95555", 0.8, R.layout.layout_sms_show);
					TextView message = (TextView)activity.shareDialog.findViewById(R.id.sms_detail);
					message.setText(sms);
					View submit = activity.shareDialog.findViewById(R.id.btn_submit);
					submit.setOnClickListener(new SmsDismissListener(this));
					activity.shareDialog.show();
        		}
        	}catch(Exception e){
        		
        	}
        }
	}

}
