/*
 * Runs the traffic-violation lookup on a worker thread, using the plate, type and chassis values
 * that TrafficQueryClickListener stored on the activity. The raw reply is kept in statusText for
 * TrafficQueryHandler. Its "Result" field is mapped to one of four message codes. Every run ends
 * by sending exactly one message.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Message;

import com.jalvoza.net2.WebApi;

import org.json.JSONObject;

class TrafficQueryThread extends Thread {

	final TrafficViolationActivity activity;
	
	TrafficQueryThread(TrafficViolationActivity a) {
		activity = a;
	}
	
	@Override
	public void run() {
		Message msg = activity.queryHandler.obtainMessage();
		
		try {
			// Blocking network call. statusText is set before parsing, so the handler can forward
			// the reply.
			activity.statusText = WebApi.queryIllegalApp(activity.context,
					activity.plateNumber,
					activity.vehicleType,
					activity.chassisNumber);
			// A network failure, malformed JSON or a missing "Result" field throws. The catch
			// below maps each of these to -2.
			String resultCode = (new JSONObject(activity.statusText)).getString("Result");
			if (resultCode.equals("0")) {
				// Details are saved only for result "0" or "1", and only while the checkbox is
				// ticked. Clearing first drops any key from an earlier save.
				if (activity.rememberCheckBox.isChecked()) {
					SharedPreferences prefSharedPreferences = activity.getSharedPreferences("TRAFFIC_INFO",
							Activity.MODE_PRIVATE);
					Editor editor = prefSharedPreferences.edit();
					editor.clear();
					editor.putString("hphm", activity.plateNumber);
					editor.putString("clsbdh", activity.chassisNumber);
					editor.putString("hpzl", activity.vehicleType);
					editor.putBoolean("checked", true);
					// The spinner position is saved alongside its code so the same selection can
					// be restored.
					editor.putInt("selection", activity.vehicleSpinner.getSelectedItemPosition());
					editor.commit();
				}
				msg.what = 0;//无交通违法
			} else if (resultCode.equals("1")) {
				if (activity.rememberCheckBox.isChecked()) {
					SharedPreferences prefSharedPreferences = activity.getSharedPreferences("TRAFFIC_INFO",
							Activity.MODE_PRIVATE);
					Editor editor = prefSharedPreferences.edit();
					editor.clear();
					editor.putString("hphm", activity.plateNumber);
					editor.putString("clsbdh", activity.chassisNumber);
					editor.putString("hpzl", activity.vehicleType);
					editor.putBoolean("checked", true);
					editor.putInt("selection", activity.vehicleSpinner.getSelectedItemPosition());
					editor.commit();
				}
				msg.what = 1;//查询成功
			} else {
				// "-1" has its own code. Any other unrecognised Result becomes -2, the same code
				// as an exception.
				if (resultCode.equals("-1")) {
					msg.what = -1;//无车辆信息
				} else{
					msg.what = -2;//出错
				}
			}
		} catch (Exception e) {
			msg.what = -2;	//出错
		}
		activity.queryHandler.sendMessage(msg);
	}
}
