// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): WeChat, a payment and
// sharing service that can't be had here. It counts as installed only if the wechat.installed setting
// (standin.properties) is true; otherwise sendReq fails. When installed, a share reaches WeChat as the
// SDK hands it on (an activity of package com.tencent.mm started with the share's scene, title and
// link), and a request is answered as cancelled by the user (errCode -2): like WeChat, it starts the
// app's <package>.wxapi.WXPayEntryActivity (payments) or <package>.wxapi.WXEntryActivity (shares)
// with the answer, which handleIntent hands to the activity's handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

import standin.Settings;

public class WXAPIFactory {

	/** Answer type of a payment, as BaseResp.getType() gives it. */
	private static final int TYPE_PAY = 5;
	/** Answer type of a share. */
	private static final int TYPE_SEND_MESSAGE = 2;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				return isInstalled();
			}

			public boolean sendReq(BaseReq req) {
				if (!isInstalled()) {
					return false;
				}
				if (req instanceof SendMessageToWX.Req) {
					SendMessageToWX.Req share = (SendMessageToWX.Req) req;
					Intent request = new Intent("standin.wx.SEND");
					request.setPackage("com.tencent.mm");
					request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					request.putExtra("standin.wx.scene", share.scene);
					request.putExtra("standin.wx.title", share.message.title);
					request.putExtra("standin.wx.url", share.message.mediaObject.webpageUrl);
					try {
						context.startActivity(request);
					} catch (android.content.ActivityNotFoundException e) {
						// WeChat itself is not on this phone
					}
				}
				boolean pay = req instanceof PayReq;
				Intent intent = new Intent();
				intent.setClassName(context.getPackageName(),
						context.getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("standin.wx.type", pay ? TYPE_PAY : TYPE_SEND_MESSAGE);
				intent.putExtra("standin.wx.errCode", -2);
				try {
					context.startActivity(intent);
				} catch (android.content.ActivityNotFoundException e) {
					// the app has no activity for this answer
				}
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("standin.wx.type")) {
					return false;
				}
				final int type = intent.getIntExtra("standin.wx.type", 0);
				BaseResp resp = new BaseResp() {
					public int getType() {
						return type;
					}
				};
				resp.errCode = intent.getIntExtra("standin.wx.errCode", -1);
				handler.onResp(resp);
				return true;
			}
		};
	}

	private static boolean isInstalled() {
		return "true".equals(Settings.get("wechat.installed"));
	}
}
