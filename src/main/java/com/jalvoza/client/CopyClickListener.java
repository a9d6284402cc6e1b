/*
 * Puts activity.url on the clipboard through the older android.text.ClipboardManager, which is why
 * deprecation warnings are suppressed. It then shows a short toast and passes the push-left
 * animation pair to IntPair.setValues.
 */
package com.jalvoza.client;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.jalvoza.util.IntPair;

class CopyClickListener implements View.OnClickListener {
	
	final QcodeMessageShowActivity activity;
	
	CopyClickListener(QcodeMessageShowActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(activity.url);
		Toast.makeText(activity, "已经复制到剪贴板", Toast.LENGTH_SHORT).show();
		IntPair.setValues(R.anim.push_left_in, R.anim.push_left_out);
	}

}
