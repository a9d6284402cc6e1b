/*
 * Handles the map tab's search button, and does nothing but show a toast until a location fix
 * exists. A typed keyword opens the POI search screen as "self_search" at the last coordinates. An
 * empty box starts voice search instead: a download dialog appears when the needed package is
 * missing, otherwise the voice screen opens with the coordinates.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.jalvoza.net2.WebApi;
import com.jalvoza.util.ShareDialog;

class SearchClickListener implements View.OnClickListener {
	final Tab4Activity activity;

	SearchClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.lastLatitude == null || activity.lastLongitude == null) {
			activity.showToast("正在定位中，请稍等...");
			return;
		}

		// The text is read here only to test whether it is empty; the intent below reads the box
		// again.
		String keyWord = ((EditText) activity.findViewById(R.id.edittext_search)).getText().toString();
		if (keyWord.length() == 0) {
			if (!WebApi.hasPackageInstalled(activity.context, "com.iflytek.cmcc")) {
				// 未安装灵犀语音助手，跳转下载页面
				ShareDialog dialog = ShareDialog.create(activity.context);
				dialog.setupLayout("下载灵犀", 0.9, R.layout.ui_dialog_confirm);
				dialog.setAlertMessage("使用语音播报功能需要下载灵犀语音助手\n");
				dialog.setAdapter((BaseAdapter) null);
				((Button) dialog.findViewById(R.id.confirm_btn2)).setText("下次再说");
				// Both button listeners hold this listener and the dialog, so they can reach the
				// activity and dismiss the dialog.
				dialog.findViewById(R.id.confirm_btn2).setOnClickListener(new SoftDownloadLaterListener(this, dialog));
				((Button) dialog.findViewById(R.id.confirm_btn1)).setText("立即下载");
				dialog.findViewById(R.id.confirm_btn1).setOnClickListener(new SoftDownloadClickListener(this, dialog));
				dialog.show();
			}
			else {
				Intent intent1 = new Intent();
				intent1.putExtra("type", "PoiSearchActivity");
				intent1.putExtra("latitude", String.valueOf(activity.lastLatitude));
				intent1.putExtra("longitude", String.valueOf(activity.lastLongitude));
				activity.navigate(activity.context, intent1, "com.jalvoza.client.LinXiActivity");
			}
			// Whichever branch ran, an empty keyword never reaches the text search below.
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("title", ((EditText) activity.findViewById(R.id.edittext_search)).getText().toString());
		intent.putExtra("type", "self_search");
		intent.putExtra("latitude", String.valueOf(activity.lastLatitude));
		intent.putExtra("longitude", String.valueOf(activity.lastLongitude));
		activity.navigate(activity.context, intent, "com.jalvoza.client.PoiSearchActivity");
	}
}
