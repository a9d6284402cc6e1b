package com.jalvoza.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.jalvoza.client.R;
import com.jalvoza.net2.WebApi;

import org.json.JSONObject;

/**
 * 版本检查结果：有新版本时弹出更新对话框（强制更新时不能取消）
 */
@SuppressLint("HandlerLeak")
class UpdatePrompt extends Handler {
	final UpdateChecker checker;

	UpdatePrompt(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (checker.showResult) {
				Toast.makeText(checker.context, "网络不给力!", Toast.LENGTH_SHORT).show();
			}
			break;
		case 10:
			try {
				JSONObject obj = new JSONObject(String.valueOf(msg.obj));
				int versionCode = Integer.parseInt(obj.getString("version_code").trim());
				int forceVerCode = Integer.parseInt(obj.getString("force_ver_code").trim());
				String versionName = obj.getString("version_name");
				String url = obj.getString("apk_url");
				String info = obj.getString("update_info");
				int verCode = Integer.parseInt(WebApi.getVersionCode(checker.context));
				boolean forcible = Integer.parseInt(obj.getString("force")) == 1 && verCode < forceVerCode;
				if (versionCode > verCode) {
					ShareDialog dialog = ShareDialog.create(checker.context);
					dialog.setupLayout(forcible ? "亲，你的软件需更新才能使用" : "软件更新", 0.9, R.layout.ui_dialog_confirm);
					dialog.setAlertMessage("当前版本:" + WebApi.getVersionName(checker.context) + "\n" + "发现新版本:"
							+ versionName + "\n" + info);
					dialog.setAdapter((BaseAdapter) null);
					dialog.setTouchOutsideCancelable(false);
					dialog.setOnKeyListener(new BlockingKeyListener(this));
					Button confirmBtn = (Button) dialog.findViewById(R.id.confirm_btn1);
					Button cancelBtn = (Button) dialog.findViewById(R.id.confirm_btn2);
					confirmBtn.setText("更新");
					confirmBtn.setOnClickListener(new UpdateStartListener(this, url, dialog));
					cancelBtn.setOnClickListener(new DismissClickListener(this, dialog));
					if (forcible) {
						cancelBtn.setVisibility(View.GONE);
					}
					dialog.show();
				} else if (checker.showResult) {
					Toast.makeText(checker.context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				if (checker.showResult) {
					Toast.makeText(checker.context, "网络不给力!", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
}
