/*
 * Blocking HTTP helpers over Apache HttpClient. They attach a saved session to requests for the
 * carrier host, decode the body, and answer a server "check" header of 1 by rebuilding the session
 * through WebApi and calling themselves again. Each call builds its own client with createClient
 * and shuts its connection manager down before returning. httpGet reports failure as the string
 * "-1", while httpPost returns a WebApi error JSON with code "200" or "300". A failed rebuild
 * gives code "101" and sends a TAB1_RECEIVER broadcast. Session slot 0 travels as a Cookie header
 * for appclient URLs, and slot 1 as Session_App for other carrier URLs.
 */
package com.jalvoza.net2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;


import com.jalvoza.net.Logger;
import com.jalvoza.util.CqmcUtils;

@SuppressLint("DefaultLocale")
public class HttpUtil {

	@SuppressLint("DefaultLocale")
	public static String httpGet(Context context, String url, int timeout, String encoding, boolean checkSession) {
		// Start time for the elapsed milliseconds written in every END log entry.
		long startTime = System.currentTimeMillis();
		HttpGet get = new HttpGet(url);
		BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        // Timeouts take effect through createClient, which uses the same value for both the
        // connect timeout and the read timeout.
        HttpClient client = createClient(timeout);
        // The appclient prefix must be tested before the general carrier prefix, because every
        // appclient URL also matches the general one and would otherwise send Session_App instead
        // of the Cookie.
        if (url.startsWith("http://wap.carrier.example/appclient/")) {
        	String session = WebApi.getSavedSession(context, 0);
        	if (session != null) {
        		get.addHeader("Cookie", session);
        	}
        	Logger.logToFile("HttpGet[START]", url);
        } else if (url.startsWith("https://wap.carrier.example/sessionhandler.jsp?listener=getSessionId")) {
        	Logger.logToFile("HttpGet[START]", url);
        } else if (url.startsWith("http://wap.carrier.example/")) {
            String session = WebApi.getSavedSession(context, 1);
            // Here an empty saved value is skipped as well as null.
            if (session != null && !session.equals("")) {
            	get.addHeader("Session_App", session);
            }
        	Logger.logToFile("HttpGet[START]", url);
        } else {
        	Logger.logToFile("HttpGet[START]", url);
        }
		try {
			HttpResponse response = client.execute(get);
			logHttp("http返回码g:", Integer.toString(response.getStatusLine().getStatusCode()), url, context,false);			
			// Only status 200 counts as success; any other status returns "-1" without reading the
			// body.
			if (response.getStatusLine().getStatusCode() == 200) {
				// A body that declares no charset is read as UTF-8 when UTF-8 is asked for.
				String text = EntityUtils.toString(response.getEntity(), encoding.equalsIgnoreCase("UTF-8") ? "UTF-8" : null);
				logHttp("http返回结果g:", text, url, context,false);
				// For GB2312 the text is re-read from its ISO-8859-1 bytes. This restores the raw
				// body bytes when the library decoded them as ISO-8859-1, which is its default
				// when the response names no charset and null is passed. The other three names
				// keep the decoded text and trim it, and an encoding matching none of the four is
				// returned untrimmed.
				if (encoding.toUpperCase().equals("GB2312")) {
					text = new String(text.getBytes("ISO-8859-1"), "GB2312").trim();
				} else if (encoding.toUpperCase().equals("UTF-8")) {
					text = new String(text.getBytes("UTF-8"), "UTF-8").trim();
				} else if (encoding.toUpperCase().equals("UTF-16")) {
					text = new String(text.getBytes("UTF-16"), "UTF-16").trim();
				} else if (encoding.toUpperCase().equals("GB18030")) {
					text = new String(text.getBytes("GB18030"),"GB18030").trim();
				}
				// This https login URL does not match the http appclient prefix below, so a login
				// reply never triggers the check-header retry.
				if (url.startsWith("https://wap.carrier.example/appclient/app/userlogin.do")) {	
					JSONObject jsonObject = new JSONObject(text);
					// A non-string code fails the cast and ends in the catch as "-1".
					String code = (String) jsonObject.get("code");	
					if (code.equals("100")) {
						Header[] headers = response.getHeaders("set-cookie");
						if (headers != null && headers.length > 0) {
							// Only the first set-cookie header is kept, as slot 0; later appclient
							// requests send it as their Cookie.
							WebApi.saveSession(context, headers[0].getValue(), 0);
						}
					}
				} else if (url.startsWith("http://wap.carrier.example/appclient") && checkSession) {
					// 服务端要求重建会话，成功后重试请求
					Header[] headers = response.getHeaders("check");
					// If createSession(context, 0) does not return "100", the first reply's text
					// is returned unchanged.
					if (headers != null && headers.length > 0) {
						String flag = headers[0].getValue();
						if (flag != null && flag.equals("1") && WebApi.createSession(context, 0).equals("100")) {
							client.getConnectionManager().shutdown();
							Logger.logToFile("HttpGet[END]["+ (System.currentTimeMillis() - startTime) + "ms]", url);
							client.getConnectionManager().shutdown();	
							// The retry is a fresh recursive call with the same arguments and a
							// new client, made after this client is shut down; it repeats for as
							// long as each reply carries check 1 and each rebuild succeeds.
							return httpGet(context, url, timeout, encoding, checkSession);
						}
					}
				} else if (!url.startsWith("https://wap.carrier.example/sessionhandler.jsp?listener=getSessionId")
						&& url.startsWith("http://wap.carrier.example/") && checkSession){
					Header[] headers = response.getHeaders("check");
					if (headers != null && headers.length > 0) {
						String flag = headers[0].getValue();
						if (flag != null && flag.equals("1")) {
							String sessionidit = WebApi.createSession(context, 1);
							if (sessionidit.equals("100")) {
								client.getConnectionManager().shutdown();
								Logger.logToFile("HttpPost[END]["+ (System.currentTimeMillis() - startTime) + "ms]", url);
								client.getConnectionManager().shutdown();	
								return httpGet(context, url, timeout, encoding, checkSession);
							}
							if (sessionidit.equals("0")){
								Intent intent = new Intent("TAB1_RECEIVER");
								intent.putExtra("type", "Login");
								intent.setPackage(context.getPackageName());
								context.sendBroadcast(intent);
								client.getConnectionManager().shutdown();		
								Logger.logToFile("HttpPost[END]["+ (System.currentTimeMillis() - startTime) + "ms]", url);
								client.getConnectionManager().shutdown();
								return WebApi.buildErrorJson("101", "会话过期！");
							}
							Intent intent = new Intent("TAB1_RECEIVER");
							intent.putExtra("type", "LoginFailed");
							intent.setPackage(context.getPackageName());
							context.sendBroadcast(intent);
							client.getConnectionManager().shutdown();
							Logger.logToFile("HttpPost[END]["+ (System.currentTimeMillis() - startTime) + "ms]", url);
							client.getConnectionManager().shutdown();
							return WebApi.buildErrorJson("101", "创建会话超时！");
						}
					}
				}
				client.getConnectionManager().shutdown();
				Logger.logToFile("HttpGet[END][" + (System.currentTimeMillis() - startTime) + "ms]", url);
				return text;
			} else {
				// Non-200 path: the body is never read, so the only detail left for callers is the
				// "-1" marker.
				client.getConnectionManager().shutdown();
				Logger.logToFile("HttpGet[END_ERROR][" + (System.currentTimeMillis() - startTime) + "ms]", url);
				return "-1";
			}
		} catch (Exception ex) {
			// Exceptions from execute, body decoding, JSON parsing or createSession all end here
			// as "-1".
			logHttp("异常g:", ex.toString(), url, context,false);
			client.getConnectionManager().shutdown();
			Logger.logToFile("HttpGet[END_ERROR][" + (System.currentTimeMillis() - startTime) + "ms]", url);
			return "-1";
		}
	}
	
	/**
	 * Turns each "key=value" entry into a form field, split at the first '=' after trimming; for
	 * example " a=b=c " gives key "a" and value "b=c". Null entries are skipped, but a non-null
	 * entry without '=' makes substring(0, -1) throw out of this method. A null or empty array
	 * still posts an empty form.
	 */
	public static String httpPostPairs(Context context, String url, String[] pairs, int timeout, String encoding, boolean checkSession) {
		List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		if (pairs != null && pairs.length > 0) {
			for (int i = 0; i < pairs.length; i++) {
				if (pairs[i] == null) {
					continue;
				}
				int position = pairs[i].trim().indexOf("=");
				String[] keyValue = {pairs[i].trim().substring(0, position),
						pairs[i].trim().substring(position + 1,pairs[i].trim().length())};
				qparams.add(new BasicNameValuePair(keyValue[0], keyValue[1]));
			}
		}		
		return httpPost(context, url, qparams, timeout, encoding, checkSession);
	}
	
	/**
	 * Same session, decoding, login and check-header flow as httpGet, but it posts URL-encoded
	 * form fields and reports failures as error JSON rather than "-1".
	 */
	public static String httpPost(Context context, String url, List<NameValuePair> qparams, int timeout, String encoding, boolean checkSession) {
		long startTime = System.currentTimeMillis();		
		HttpClient client = null;
		try {
			HttpPost request = new HttpPost(url);
			if (qparams != null) {
			    // An encoding the platform does not support throws here and comes back as the
			    // "300" error JSON; a null qparams sends the POST with no body.
			    request.setEntity(new UrlEncodedFormEntity(qparams, encoding));
			}

			if (url.startsWith("http://wap.carrier.example/appclient/")) {
				String session = WebApi.getSavedSession(context, 0);
				if (session != null) {
					request.addHeader("Cookie", session);
				}
				Logger.logToFile("HttpPost[START]", url);	
			} else if (url.startsWith("https://wap.carrier.example/sessionhandler.jsp?listener=getSessionId")) { 
				Logger.logToFile("HttpPost[START]", url);
			} else if (url.startsWith("http://wap.carrier.example/")) {
				String session = WebApi.getSavedSession(context, 1);				
				// Unlike httpGet, an empty saved slot-1 value is still sent as a header.
				if (session != null) {
					request.addHeader("Session_App", session);
				}
				Logger.logToFile("HttpPost[START]", url);
			} else {
				Logger.logToFile("HttpPost[START]", url);
			}

			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
			HttpConnectionParams.setSoTimeout(httpParams, timeout);
			// The client is created only after the request is prepared, so an earlier exception
			// leaves it null; this is why the catch checks for null before shutting it down.
			client = createClient(timeout);
			HttpResponse response = client.execute(request);
			logHttp("http返回码:", Integer.toString(response.getStatusLine().getStatusCode()), url, context,false);
			if (response.getStatusLine().getStatusCode() == 200) {
				String text = EntityUtils.toString(response.getEntity(), encoding.equalsIgnoreCase("UTF-8") ? "UTF-8" : null);
				logHttp("http返回结果:", text, url, context,false);
				if (encoding.equalsIgnoreCase("GB2312")) {
					text = new String(text.getBytes("ISO-8859-1"), "GB2312").trim();
				} else if (encoding.equalsIgnoreCase("UTF-8")) {
					text = new String(text.getBytes("UTF-8"), "UTF-8").trim();
				}else if (encoding.equalsIgnoreCase("UTF-16")) {
					text = new String(text.getBytes("UTF-16"), "UTF-16").trim();
				} else if (encoding.equalsIgnoreCase("GB18030")) {
					text = new String(text.getBytes("GB18030"), "GB18030").trim();
				}
				if (url.startsWith("https://wap.carrier.example/appclient/app/userlogin.do")) {					
					JSONObject jsonObject = new JSONObject(text);
					String code = (String) jsonObject.get("code");	
					if (code.equals("100")) {
						Header[] headers = response.getHeaders("set-cookie");
						if (headers != null && headers.length > 0) {
							WebApi.saveSession(context, headers[0].getValue(), 0);
						}
					}
				} else if (url.startsWith("http://wap.carrier.example/appclient") && checkSession) {
					// 服务端要求重建会话，成功后重试请求
					Header[] headers = response.getHeaders("check");
					if (headers != null && headers.length > 0) {
						String flag = headers[0].getValue();
						if (flag != null && flag.equals("1") && WebApi.createSession(context, 0).equals("100")) {
							client.getConnectionManager().shutdown();
							Logger.logToFile("HttpPost[END]["+ (System.currentTimeMillis() - startTime) + "ms]", url);
							client.getConnectionManager().shutdown();	
							return httpPost(context, url, qparams, timeout, encoding, checkSession);
						}
					}
				} else if (!url.startsWith("https://wap.carrier.example/sessionhandler.jsp?listener=getSessionId")
						&& url.startsWith("http://wap.carrier.example/") && checkSession){
					Header[] headers = response.getHeaders("check");
					if (headers != null && headers.length > 0) {
						String flag = headers[0].getValue();
						if (flag != null && flag.equals("1")) {
							String sessionidit = WebApi.createSession(context, 1);
							if (sessionidit.equals("100")) {
								client.getConnectionManager().shutdown();
								Logger.logToFile("HttpPost[END]["+ (System.currentTimeMillis() - startTime) + "ms]", url);
								client.getConnectionManager().shutdown();	
								return httpPost(context, url, qparams, timeout, encoding, checkSession);
							}
							if (sessionidit.equals("0")){
								Intent intent = new Intent("TAB1_RECEIVER");
								intent.putExtra("type", "Login");
								intent.setPackage(context.getPackageName());
								context.sendBroadcast(intent);
								client.getConnectionManager().shutdown();		
								Logger.logToFile("HttpPost[END]["+ (System.currentTimeMillis() - startTime) + "ms]", url);
								client.getConnectionManager().shutdown();
								return WebApi.buildErrorJson("101", "会话过期！");
							}
							Intent intent = new Intent("TAB1_RECEIVER");
							intent.putExtra("type", "LoginFailed");
							intent.setPackage(context.getPackageName());
							context.sendBroadcast(intent);
							client.getConnectionManager().shutdown();
							Logger.logToFile("HttpPost[END]["+ (System.currentTimeMillis() - startTime) + "ms]", url);
							client.getConnectionManager().shutdown();
							return WebApi.buildErrorJson("101", "创建会话超时！");
						}
					}
				}
				client.getConnectionManager().shutdown();
				Logger.logToFile("HttpPost[END][" + (System.currentTimeMillis() - startTime) + "ms]", url);
				return text;
			} else {
				client.getConnectionManager().shutdown();
				Logger.logToFile("HttpPost[END_ERROR][" + (System.currentTimeMillis() - startTime) + "ms]", url);
				// For example, a 404 reply returns buildErrorJson("200", "HTTP Response Status
				// Code: 404").
				return WebApi.buildErrorJson("200", "HTTP Response Status Code: " + response.getStatusLine().getStatusCode());
			}
		} catch (Exception ex) {
			String elapsed=String.valueOf(System.currentTimeMillis() - startTime);
			logHttp("异常:", ex.toString(), url, context,false);
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
			Logger.logToFile("HttpPost[END_ERROR][" + elapsed + "ms]", url);
			return WebApi.buildErrorJson("300", "执行异常");
		}
	}
	
	/**
	 * Writes an entry only for URLs containing sessionhandler.jsp or pagehandler.jsp, or when log
	 * is true. Every call in this class passes false, so here only those two URL kinds are logged,
	 * stamped with WebApi.getAgreement and the formatted current time.
	 */
	public static void logHttp(String string1,String string2,String url,Context context,boolean log){
		String timestr=CqmcUtils.formatDateTime(System.currentTimeMillis());
		if (url.contains("sessionhandler.jsp")||url.contains("pagehandler.jsp")||log) {
			Logger.logToFileIfEnabled(string1+"--->"+WebApi.getAgreement(context)+"->"+timestr, url+"-> text:"+string2);
		}
	}
	
	/**
	 * Builds a client with the connect and read timeouts both set to timeout ms, HTTP/1.1 and a
	 * UTF-8 content charset. http goes to port 80 and https to 443 with the default SSL socket
	 * factory, over a thread-safe connection manager. If any of this throws, it falls back to a
	 * DefaultHttpClient with library defaults, so the timeout is not applied.
	 */
	private static HttpClient createClient(int timeout) {
		DefaultHttpClient ret = null;
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, timeout);
			HttpConnectionParams.setSoTimeout(params, timeout);
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params,registry);
			ret = new DefaultHttpClient(ccm, params);
		} catch (Exception ex) {
			ret = new DefaultHttpClient();
		}
		return ret;
	}
}
