/*
 * Form screen for a traffic-violation query: plate number, chassis number, a vehicle-type spinner
 * and a remember check box, whose listeners are classes of this package. onCreate restores
 * remembered values from the TRAFFIC_INFO preferences when their checked flag is set and clears
 * those preferences otherwise. startQuery hands work to a new TrafficQueryHandler and
 * TrafficQueryThread.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalvoza.util.LoadingDialog;

@SuppressLint("DefaultLocale")
public class TrafficViolationActivity extends BaseActivity {

	EditText plateEdit, chassisEdit;
	Spinner vehicleSpinner;
	CheckBox rememberCheckBox;
	
	private Button queryButton;
	
	String plateNumber="", vehicleType="02", chassisNumber="", statusText="";
	
	TrafficQueryHandler queryHandler;
	boolean rememberChecked=true;
	LoadingDialog loadingDialog;
	
	Context context36 = this;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setupViews();
		
		loadingDialog = LoadingDialog.create(this);
		
		plateEdit = (EditText) findViewById(R.id.traffic_violation_hphm);
		chassisEdit = (EditText) findViewById(R.id.traffic_violation_clsbdh);
		queryButton = (Button) findViewById(R.id.traffic_violation_button);
		queryButton.setOnClickListener(new TrafficQueryClickListener(this));
		rememberCheckBox = (CheckBox) findViewById(R.id.traffic_violation_checkBox);
		rememberCheckBox.setOnCheckedChangeListener(new TrafficCacheSwitchListener(this));
		
		// Spinner position 1 is used when nothing is remembered or no selection was stored.
		int selection = 1;
		SharedPreferences preferences=getSharedPreferences("TRAFFIC_INFO",Context.MODE_PRIVATE);
		if(preferences.getBoolean("checked", false)) {
			rememberCheckBox.setChecked(true);
			plateEdit.setText(preferences.getString("hphm", ""));
			chassisEdit.setText(preferences.getString("clsbdh", ""));
			selection = preferences.getInt("selection", 1);
		} else {
			// With remembering off, any saved values are wiped, so an old plate or chassis number
			// does not come back on a later visit.
			SharedPreferences.Editor editor = preferences.edit(); 
			editor.clear();
			editor.commit();
		}
		
		vehicleSpinner = (Spinner) findViewById(R.id.traffic_violation_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, 
				R.array.plantes, R.layout.my_spinner_right);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vehicleSpinner.setAdapter(adapter);
		vehicleSpinner.setSelection(selection);
		vehicleSpinner.setPrompt("选择车辆类型");
		vehicleSpinner.setVisibility(View.VISIBLE);
	}
	
	final void startQuery() {

		// A new handler is created for every query, before the thread starts, so each query thread
		// reports to the handler made for it.
		queryHandler = new TrafficQueryHandler(this);
		TrafficQueryThread queryThread = new TrafficQueryThread(this);
		queryThread.start();
	}
	
	/**
	 * Needs at least six characters: the first an uppercase ASCII letter, the rest uppercase
	 * letters or digits. For example "A12345" passes, while "a12345" and "A1234" fail. A null
	 * string throws.
	 */
	boolean isValidPlate(String number) {
		
		boolean retVal = true;
		
		if(number.length() < 6) {
			retVal = false;
		} else if(number.charAt(0) < 'A' || number.charAt(0) > 'Z') {
			retVal = false;
		} else {
			for(int i=1; i < number.length(); i++) {
				char c = number.charAt(i);
				if((c < 'A' || c > 'Z') && (c < '0' || c > '9')) {
					retVal = false;
					break;
				}
			}
		}
		
		return retVal;
	}
	
	/**
	 * Needs at least four characters, each an uppercase ASCII letter or digit, so "AB12" passes
	 * and "AB1" or "ab12" fail. Unlike isValidPlate, the first character may be a digit.
	 */
	final boolean isValidChassis(String number) {
		if(number.length() < 4) {
			return false;
		}
		
		for(int i=0; i < number.length(); i++) {
			char c = number.charAt(i);
			if((c < 'A' || c > 'Z') && (c < '0' || c > '9')) {
				return false;
			}
		}
		
		return true;
	}
	
	private void setupViews() {
		
		setContentView(R.layout.activity_traffic_violation);
		setTitleResText(R.string.activity_traffic_violation);
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}
}
