/*
 * Collects device identifiers, an OS info string, a platform tag, and the app's version code and
 * name into one JSON object tagged with the caller's type.
 */
package com.jalvoza.net2;

import android.content.Context;

import com.jalvoza.client.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {
	Context context;
	/**
	 * Created once per builder, so repeated buildInfo calls overwrite the same keys and return the
	 * same object.
	 */
	JSONObject json;
	
	public DeviceInfoBuilder(Context context) {
		this.context = context;
		json = new JSONObject();
	}

	public JSONObject buildInfo(String type) {
		try {
			json.put("imsi", WebApi.getImsi(context));
			json.put("imei", WebApi.getImei(context));
			json.put("type", type);
			json.put("", context.getString(R.string.osinfo));
			json.put("plat", "common");
			json.put("version_code", WebApi.getVersionCode(context));
			json.put("version_name", WebApi.getVersionName(context));
		} catch(JSONException e) {
			e.printStackTrace();
		} 
		return json;
	}
}
