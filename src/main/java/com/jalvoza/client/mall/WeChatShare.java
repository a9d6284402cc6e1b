/*
 * Gives one shared instance whose shareWebpage sends a web link to WeChat through the IWXAPI SDK.
 * It registers the app id, wraps the url in a WXWebpageObject inside a WXMediaMessage, and uses
 * the title as both title and description. A 150x150 PNG of the launcher icon is attached as the
 * thumbnail. The request's transaction is the current milliseconds followed by a fixed suffix.
 * Only a scene of "1" selects scene 1; any other string selects 0.
 */
package com.jalvoza.client.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalvoza.client.R;
import com.jalvoza.util.CqmcUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 实现分享到微信逻辑的单例类
 *
 */
public class WeChatShare {
	// 唯一实例持有者（使用Singleton模式）
	private static WeChatShare instance = null;

	// 限制外部直接创建，保证单例
	private WeChatShare() {
	}

	// 提供获取实例的公共方法
	public static WeChatShare getInstance() {
		// Creates the instance on the first call; later calls return the same object.
		if (null == instance) {
			instance = new WeChatShare();
		}
		return instance;
	}

	/**
	 * 分享网页到微信功能实现
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            分享的标题
	 * @param url
	 *            分享的链接
	 * @param scene
	 *            分享的场景，可选值 0 1
	 */
	public void shareWebpage(Context context, String title, String url, String scene) {
		// 1.创建IWXAPI实例
		final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		// 2.将APP_ID注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
		// 3.创建WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		// 放入链接地址
		webpage.webpageUrl = url;
		// 4.创建WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// 放入标题
		msg.title = title;
		// 放入描述信息
		msg.description = title;
		// 获取获取应用程序图标
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		// 压缩图片
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
		// The full-size icon is released after scaling, and only thumbBmp is used from here on.
		thumb.recycle();
		// 放入预览图信息
		msg.thumbData = CqmcUtils.bitmapToPng(thumbBmp, true);
		// 5.创建分享请求对象
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 请求唯一清单号
		req.transaction = String.valueOf(System.currentTimeMillis()) + "cqmcurl";
		// req.scene可选值（0 1）
		// 0代表微信，1代朋友圈
		req.scene = (scene.equals("1")) ? 1 : 0;
		// 放入分享内容
		req.message = msg;
		// 6.调用IWXAPI中的sendReq(Request req)实现分享到微信
		api.sendReq(req);
	}
}
