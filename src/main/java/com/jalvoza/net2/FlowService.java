/*
 * Single shared entry point for the carrier's balance, banner, flow-gift and service queries.
 * queryAmount and queryFloatBanner start a new thread each and report back only by broadcast. The
 * other methods block the caller on HttpUtil: some return a two-slot status array, others the raw
 * reply text. The array methods share one mapping: code "0" gives "0", any other code gives "100",
 * and in both cases slot 1 holds the server's info text. The "-1" failure marker or any exception
 * gives "-1" with a fixed network error message.
 */
package com.jalvoza.net2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.jalvoza.net.Logger;

public class FlowService {
	/**
	 * Created lazily by getInstance; the class keeps no other state, so the instance only groups
	 * the calls.
	 */
	private static FlowService instance = null;
	
	private FlowService() {
		
	}
	
	public static FlowService getInstance() {
		if (instance == null) {
			instance = new FlowService();
		}
		return instance;
	}
	
	public void queryAmount(Context context) {
		// Returns at once; the result arrives only as a FLOAT_RECEIVER broadcast, and nothing
		// arrives when the query fails.
		new Thread(new FloatAmountTask(this, context)).start();
	}
	
	public void queryFloatBanner(Context context) {
		new Thread(new FloatBannerTask(this, context)).start();
	}
	
	/**
	 * @return String[0]:0表示成功，100表示失败，-1表示网络异常
	 *         String[1]:返回的内容
	 */
	public String[] queryFlow(String number, String level, String type, String yzm, Context context){
		String[] rets = new String[2];
		// Values are appended as given, so callers must pass text that is already fit for a query
		// string.
		String params = "?serialNumber=" + number + "&level=" + level + "&type=" + type + "&yzm=" + yzm;
		String url = "http://wap.carrier.example/services/ll_send_receive.jsp" + params;
		try {
			String text = HttpUtil.httpGet(context, url, 20000, "UTF-8", true);
			Logger.logInfo("流量赠送", "Response: " + text);			
			// "-1" is what HttpUtil.httpGet returns for a non-200 status or an exception; it is
			// checked before parsing because it is not a JSON object.
			if (text.equals("-1")) {
				rets[0] = "-1";
				rets[1] = "网络连接异常,请稍后再试.";
				return rets;
			}
			text = text.replace("\n","").replace("\r","");	
			// Example: {"code":"0","info":"ok"} gives ["0","ok"], and {"code":"5","info":"x"}
			// gives ["100","x"]. A reply without info throws and ends in the catch as ["-1",
			// network message].
			JSONObject json = new JSONObject(text);
			String code = json.getString("code");
			if (code.equals("0")) {
				rets[0] = "0";
				rets[1] = json.getString("info");
			}else {
				rets[0] = "100";
				rets[1] = json.getString("info");				
			}

		} catch (Exception ex) {
			rets[0] = "-1";
			rets[1] = "网络连接异常,请稍后再试.";
			ex.printStackTrace();
		}
		return rets;
	}
	
	/**
	 * @return String[0]:0表示成功，100表示失败，-1表示网络异常
	 *         String[1]:返回的内容
	 */
	public String[] sendVerifyCode(Context context) {
		String[] rets=new String[2];
		String url = "http://wap.carrier.example/services/yzm_send.jsp";
		try {
			String text = HttpUtil.httpGet(context, url, 10000, "UTF-8", true);
			Logger.logInfo("流量赠送验证码", "Response: " + text);	
			if (text.equals("-1")) {
				rets[0]="-1";
				rets[1]="网络连接异常,请稍后再试.";
				return rets;
			}
			text = text.replace("\n","").replace("\r","");	
			JSONObject json = new JSONObject(text);
			String code = json.getString("code");
			if (code.equals("0")) {
				rets[0] = "0";
				rets[1] = json.getString("info");
			}else {
				rets[0] = "100";
				rets[1] = json.getString("info");				
			}
		} catch (Exception ex) {
			rets[0] = "-1";
			rets[1] = "网络连接异常,请稍后再试.";
			ex.printStackTrace();
		}
		return rets;
	}	
	
	/**
	 * @return String[0]:0表示成功，100表示失败，-1表示网络异常
	 *         String[1]:返回的内容
	 */
	public String[] sendFlowGift(String number, String level, String type, Context context){
		String[] rets = new String[2];
		// Same endpoint and mapping as queryFlow, but without the yzm parameter.
		String params = "?serialNumber=" + number + "&level=" + level + "&type=" + type;
		String url = "http://wap.carrier.example/services/ll_send_receive.jsp" + params;
		try {
			String text = HttpUtil.httpGet(context, url, 10000, "UTF-8", true);
			Logger.logInfo("流量索取", "Response: " + text);			
			if (text.equals("-1")) {
				rets[0] = "-1";
				rets[1] = "网络连接异常,请稍后再试.";
				return rets;
			}
			text = text.replace("\n","").replace("\r","");	
			JSONObject json = new JSONObject(text);
			String code = json.getString("code");
			if (code.equals("0")) {
				rets[0] = "0";
				rets[1] = json.getString("info");
			}else {
				rets[0] = "100";
				rets[1] = json.getString("info");				
			}

		} catch (Exception ex) {
			rets[0] = "-1";
			rets[1] = "网络连接异常,请稍后再试.";
			ex.printStackTrace();
		}
		return rets;
	}	
	
	public String queryGprsService(Context context, int type) {
		String url = "http://wap.carrier.example/gprsmgr.jsp?listener=inquireGPRSService" + "&type=" + type + "&filter_param=a";
		// Returns httpGet's text unchanged: the reply body, "-1" on failure, or a "101" error JSON
		// when the session could not be rebuilt.
		return HttpUtil.httpGet(context, url, 15000, "UTF-8", true);
	}
	
	public String queryWlanService(Context context) {
		String url = "http://wap.carrier.example/gprsmgr.jsp?listener=inquireWLANService";
		return HttpUtil.httpGet(context, url, 15000, "UTF-8", true);
	}
	
	public String queryService(Context context, String listener) {
		// listener is appended unencoded; the filter_param value is fixed.
		String url = "http://wap.carrier.example/gprsmgr.jsp?listener=" + listener + "&filter_param=" + "a";
		return HttpUtil.httpGet(context, url, 15000, "UTF-8", true);
	}	
	
	public String queryPredemProducts(Context context) {
		// "-1" survives only if building or encrypting the request throws. httpPost reports its
		// own failures as error JSON instead of throwing, so callers can receive either form.
		String text = "-1";
		try {
			String json = WebApi.buildUserJson(context, "flow_predem", false);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("msg", DesCrypto.encryptDes(json)));
			text = HttpUtil.httpPost(context, "http://wap.carrier.example/appclient/app/productmorelist.do", pairs, 15000, "UTF-8", true);
		} catch(Exception ex) {
			
		}
		return text;
	}
}
