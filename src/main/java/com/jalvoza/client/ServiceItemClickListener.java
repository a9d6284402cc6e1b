/*
 * Dispatches taps on the service entries by position. Position 0 opens a notice dialog whose first
 * button continues to the issue-record screen and whose second button closes it. Positions 1 to 3
 * go through activity.navigate to other activities, adding a url or title extra where one is
 * needed, and any other position is ignored. The cases are keyed by position, not by item content,
 * so they follow the order of the entries.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalvoza.util.ShareDialog;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
	
	final ServiceFieldActivity activity;
	
	ServiceItemClickListener(ServiceFieldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:	// 问题受理须知
			ShareDialog dialog = ShareDialog.create(activity.self);
			dialog.setupLayout("问题受理须知", 0.9, R.layout.ui_dialog_confirm_question);
			dialog.setAdapter((BaseAdapter)null);
			// DialogKeyListener consumes every key, so only the two buttons below can close the
			// dialog.
			dialog.setOnKeyListener(new DialogKeyListener(this));
			
			// These lookups rely on the layout passed to setupLayout above.
			final Button confirmBtn1 = (Button) dialog.findViewById(R.id.confirm_btn1);
			final Button confirmBtn2 = (Button) dialog.findViewById(R.id.confirm_btn2);
			TextView textView = (TextView) dialog.findViewById(R.id.textview);
			// Lets the notice text scroll inside its TextView when it is longer than the view.
			textView.setMovementMethod(ScrollingMovementMethod.getInstance());
			confirmBtn1.setText("同意");
			confirmBtn1.setOnClickListener(new ConfirmClickListener(this, dialog));
			
			confirmBtn2.setOnClickListener(new CancelClickListener(this, dialog));
			dialog.show();
			break;
			
		case 1:	// 进度查询
			activity.navigate(activity.self, new Intent(), "com.jalvoza.client", "com.jalvoza.client.ProgressQueryActivity", "1");
			break;
			
		case 2:	// 校e管家
			Intent intent1 = new Intent();
			// Passes a page address to SubPageActivity as the url extra.
			intent1.putExtra("url", "http://wap.portal.example/app?listener=initPage&service=page/app.xiaoe");
			activity.navigate(activity.self, intent1, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "1");
			break;
			
		case 3:	// 意见反馈
			Intent intent2 = new Intent();
			intent2.putExtra("title", ("意见反馈"));
			activity.navigate(activity.self, intent2, "com.jalvoza.client", "com.jalvoza.client.AdvanceActivity", "1");
			break;
			
		default:
			break;
		}
	}
	
}
