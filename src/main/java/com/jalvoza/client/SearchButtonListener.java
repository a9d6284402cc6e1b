/*
 * Handles the search button: an empty search box opens the voice assistant screen if its package
 * is installed, or else shows a download prompt, while non-empty text starts a free-text search in
 * PoiSearchActivity.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.ShareDialog;

class SearchButtonListener implements View.OnClickListener {
	final LbsActivity activity;

	SearchButtonListener(LbsActivity activity) {
		this.activity = activity;
	}

	/**
	 * 响应按钮执行：无输入时启动语音助手，否则按输入内容搜索
	 */
	@Override
	public void onClick(View v) {
		activity.recordStatistic(activity.context16, v.getId());
		// Emptiness is judged on the raw text, so a box holding only spaces counts as input and
		// triggers a search.
		if (((EditText) activity.findViewById(R.id.edittext_search)).getText()
				.toString().length() == 0) {
			// Decides between launching the voice screen and offering the download.
			boolean canruning = WebApi.hasPackageInstalled(activity.context16,
					"com.iflytek.cmcc");
			if (canruning) {
				Intent i;
				i = new Intent();
				i.putExtra("type", "PoiSearchActivity");
				// Here the coordinates are passed on without a null check, unlike in the category
				// listeners.
				i.putExtra("latitude", String.valueOf(activity.latitude));
				i.putExtra("longitude", String.valueOf(activity.longitude));
				activity.navigate(activity.context16, i,
						"com.jalvoza.client.LinXiActivity");
			} else {
				final ShareDialog dialog = ShareDialog.create(activity.context16);
				dialog.setupLayout("下载灵犀", Double.valueOf(0.9),
						R.layout.ui_dialog_confirm);
				dialog.setAlertMessage("使用语音播报功能需要下载灵犀语音助手\n");
				dialog.setAdapter((BaseAdapter) null);
				((Button) dialog.findViewById(R.id.confirm_btn2)).setText("下次再说");
				// Each button listener gets the dialog so it can dismiss it; the confirm listener
				// also uses this listener's activity to navigate.
				dialog.findViewById(R.id.confirm_btn2).setOnClickListener(new DownloadDialogDismissListener(this, dialog));
				((Button) dialog.findViewById(R.id.confirm_btn1)).setText("立即下载");
				dialog.findViewById(R.id.confirm_btn1).setOnClickListener(
						new DownloadDialogConfirmListener(this, dialog));
				dialog.show();
			}
		} else {
			Intent i = new Intent();
			i.putExtra("title", ((EditText) activity
					.findViewById(R.id.edittext_search)).getText().toString());
			i.putExtra("type", "self_search");
			i.putExtra("latitude", String.valueOf(activity.latitude));
			i.putExtra("longitude", String.valueOf(activity.longitude));
			// Only the text-search branch finishes the current screen; the voice branch leaves it
			// open.
			activity.navigate(activity.context16, i,
					"com.jalvoza.client.PoiSearchActivity");
			((Activity) activity.context16).finish();
		}
	}

}
