/*
 * Receives the WeChat SDK's callback after a payment and passes its outcome to the rest of the app
 * as a broadcast. onCreate and onNewIntent hand the incoming intent to the SDK, which calls back
 * onResp. A payment result with error code 0, -1 or -2 becomes a success, error or give-up
 * broadcast, limited to this package and tagged with type wxpay. The screen closes in every case.
 */
package com.jalvoza.client.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.jalvoza.client.BaseActivity;
import com.jalvoza.client.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI wxApi;
	private WXPayEntryActivity self;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixin_pay_result);
		// initTitle sets self, which onResp relies on, so it must run before handleIntent can
		// deliver a response.
		initTitle();
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	public void initTitle() {
		self = this;
		setTitleText("微信支付");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent when the existing
        // activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 支付结果
		if(resp.getType()==5) {
			String code = String.valueOf(resp.errCode);
			if(code.equals("-2")){
				//放弃了支付
				Intent giveupIntent = new Intent("WXPAY_GIVE_UP");
				giveupIntent.setPackage(self.getPackageName());
				giveupIntent.putExtra("type","wxpay");
				self.sendBroadcast(giveupIntent);
			}else if(code.equals("-1")){
				//支付出错
				Intent failIntent = new Intent("WXPAY_LOAD_ERR");
				failIntent.setPackage(self.getPackageName());
				failIntent.putExtra("type","wxpay");
				self.sendBroadcast(failIntent);
			}else if(code.equals("0")){
				//支付成功
				Intent successIntent = new Intent("WXPAY_SUCCESS");
				successIntent.setPackage(self.getPackageName());
				successIntent.putExtra("type","wxpay");
				self.sendBroadcast(successIntent);
			}
			// Any other error code sends no broadcast, but the screen still closes.
			self.finish();
		}else{
			//其他操作
			finish();
		}
	}
}
