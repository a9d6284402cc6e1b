package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

import org.json.JSONObject;

import com.jalvoza.andong.home.HomeTab1Binder;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.ShareDialog;

@SuppressLint("HandlerLeak") 
class UpdateHandler extends Handler{
    final int CHECK_VERSION = 10;
	final int CHECK_NETWORK = 11;
	final int GOTO_HOME = 100;
	final int DELAY_HOME = 0;
	final SplashActivity activity;
	UpdateHandler(SplashActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		switch(msg.what){
		case DELAY_HOME:
			activity.startDelayed();
			break;
		case GOTO_HOME:
				activity.jumpByUri();
				((Activity)activity.context).finish();
			break;
		case CHECK_NETWORK:
			activity.startDelayed();
			break;
		case CHECK_VERSION:
			try{
				JSONObject obj = new JSONObject(String.valueOf(msg.obj));
				final int versionCode = Integer.parseInt(obj.getString("version_code").trim());
				final int forceVerCode = Integer.parseInt(obj.getString("force_ver_code").trim());//如果当前版本小于某一版本则必须更新
				final String versionName = obj.getString("version_name");
				final String url = obj.getString("apk_url");
				final String info = obj.getString("update_info");
				String readuserType = obj.getString("readuser_type");
				String readuserLoad = obj.getString("readuser_load");
				SharedPreferences readuserPrefer = activity.context.getSharedPreferences("com.jalvoza.client.readuser_type", Context.MODE_PRIVATE);
				Editor editor = readuserPrefer.edit();
				editor.putString("readuser_type", readuserType);
				editor.putString("readuser_load", readuserLoad);
				editor.commit();
				HomeTab1Binder.getInstance().openAdvert(activity.context, obj);
				boolean really = Integer.parseInt(obj.getString("force")) == 1?true:false;//强制更新的开关
				int verCode = Integer.parseInt(WebApi.getVersionCode(activity.context));
				boolean force = really;
				if(really){
					//如果更新开关为true,且版本小于最低强制版本号
					force = verCode<forceVerCode?true:false;
				}
				final boolean forcible = force;
				if(versionCode>verCode){
					StringBuffer msgb = new StringBuffer();
					msgb.append("当前版本:").append(WebApi.getVersionName(activity.context))
					.append("\n").append("发现新版本:").append(versionName)
					.append("\n").append(info);
					ShareDialog dialog = ShareDialog.create(activity.context);
					String title = forcible?"亲，你的软件需更新才能使用":"软件更新";					
					dialog.setupLayout(title, 0.9, R.layout.ui_dialog_confirm);
					dialog.setAlertMessage(msgb.toString());
					dialog.setAdapter((BaseAdapter) null);
					dialog.setTouchOutsideCancelable(false);
					dialog.setOnKeyListener(new BlockBackKeyListener(this));
					Button confirmBtn = (Button) dialog.findViewById(R.id.confirm_btn1);
					Button cancelBtn = (Button) dialog.findViewById(R.id.confirm_btn2);
					confirmBtn.setText("更新");
					confirmBtn.setOnClickListener(new UpdateConfirmListener(this, url, dialog, forcible));
					cancelBtn.setOnClickListener(new UpdateCancelListener(this, dialog));
					if(forcible){
						cancelBtn.setVisibility(View.GONE);
					}
					dialog.show();
				}else{
					activity.startDelayed();
				}
			}catch(Exception e){
				activity.startDelayed();
			}
			break;
		}
	}
}
