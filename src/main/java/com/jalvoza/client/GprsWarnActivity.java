/*
 * Runs the data-usage alert settings screen and passes each user action to the NotifySettings
 * singleton, which applies the change and redraws the matching switch inside rootLayout. onCreate
 * first inflates the layout and looks up the views. It then has NotifySettings sync the float,
 * push and lock-screen switches and check the service state, and only after that registers this
 * activity as the click listener. onClick maps each view id either to one NotifySettings call or
 * to one of two input dialogs. Each dialog's buttons get listener objects built from this activity
 * and that dialog.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.gprs.NotifySettings;
import com.jalvoza.util.ShareDialog;

/**
 * Implements OnClickListener itself, so the switch in onClick handles all eight views registered
 * in onCreate.
 */
public class GprsWarnActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * This activity as a Context; it is what every NotifySettings call and both ShareDialog.create
	 * calls receive.
	 */
	Context context = this;
	private LinearLayout fazhiSetting;
	private LinearLayout lockscreenSetting;
	private RadioButton onlyDeskRadio;
	private RadioButton alwaysRadio;

	Animation rotateAnimation;
	/**
	 * Passed to every NotifySettings refresh and toggle call, so initViews must assign it before
	 * any of those calls run.
	 */
	RelativeLayout rootLayout;

	/**
	 * Starts at false and is passed unchanged to switchService each time the SMS switch is
	 * clicked.
	 */
	boolean smsEnabled = false;
	ImageView smsSwitch;

	private ImageView lockscreenSwitch;
	private ImageView  floatSwitch;
	private ImageView pushSwitch;

	/**
	 * Created with this activity when the object is constructed, so it already exists when
	 * onCreate hands it to checkServiceState and later to switchService.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler handler = new GprsWarnHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before initViews, because every findViewById there searches the
		// gprs_warn layout and would return null without it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gprs_warn);
		initViews();
		// The switches and service state are synced with NotifySettings before any listener is
		// attached, so the screen shows the current state before the user can change it.
		NotifySettings.getInstance().refreshFloatSwitch(context, rootLayout);
		NotifySettings.getInstance().refreshPushSwitch(context, rootLayout);
		NotifySettings.getInstance().refreshLockScreenSwitch(context, rootLayout);
		NotifySettings.getInstance().checkServiceState(context, rootLayout, handler);
		
		// Listeners are attached last, and all eight views route to onClick below.
		floatSwitch.setOnClickListener(this);
		smsSwitch.setOnClickListener(this);
		onlyDeskRadio.setOnClickListener(this);
		alwaysRadio.setOnClickListener(this);
		pushSwitch.setOnClickListener(this);
		fazhiSetting.setOnClickListener(this);
		lockscreenSwitch.setOnClickListener(this);
		lockscreenSetting.setOnClickListener(this);
	}

	private void initViews() {
		setTitleText("流量提醒");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		
		rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);
		
		floatSwitch = (ImageView) findViewById(R.id.float_switch_id);
		smsSwitch = (ImageView) findViewById(R.id.sms_switch_id);
		pushSwitch = (ImageView)findViewById(R.id.push_switch_id);
		lockscreenSwitch = (ImageView)findViewById(R.id.lockscreen_switch_id);
		
		onlyDeskRadio = (RadioButton) findViewById(R.id.radioOnlyDesk);
		alwaysRadio = (RadioButton) findViewById(R.id.radioAlways);
		fazhiSetting = (LinearLayout) findViewById(R.id.fazhi_setting);
		lockscreenSetting = (LinearLayout) findViewById(R.id.lockscreen_setting);

		// The LinearInterpolator makes the rotation run at a constant rate instead of speeding up
		// and slowing down.
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
	}

	@Override
	public void onClick(View v) {
		// Ids that are not listed reach default and do nothing.
		switch (v.getId()) {
		case R.id.float_switch_id:
			NotifySettings.getInstance().toggleFloatSwitch(context, rootLayout);
			break;
		// Both radio buttons save their mode string through saveFloatMode and then refresh the
		// float switch, so the switch reflects the new mode without reopening the screen.
		case R.id.radioOnlyDesk:
			NotifySettings.getInstance().saveFloatMode(context, "102");
			NotifySettings.getInstance().refreshFloatSwitch(context, rootLayout);
			break;
		case R.id.radioAlways:
			NotifySettings.getInstance().saveFloatMode(context, "101");
			NotifySettings.getInstance().refreshFloatSwitch(context, rootLayout);
			break;
		// Sends the current smsEnabled value together with the handler, which is the second
		// NotifySettings call that takes this handler.
		case R.id.sms_switch_id:
			NotifySettings.getInstance().switchService(context, rootLayout, handler, smsEnabled);
			break;
		case R.id.push_switch_id:
			NotifySettings.getInstance().togglePushMsg(context, rootLayout);
			break;
		// The threshold row and the lock-screen row open an input dialog instead of toggling a
		// setting directly.
		case R.id.fazhi_setting:
			showThresholdDialog();
			break;
		case R.id.lockscreen_switch_id:
			NotifySettings.getInstance().toggleLockScreen(context, rootLayout);
			break;
		case R.id.lockscreen_setting:
			showLockscreenDialog();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Shows the dialog first, then fetches its two buttons and its edit field from it. The field
	 * is prepared through initPushThreshold. The second button gets a cancel listener and the
	 * first a set-value listener, both built from this activity and the dialog.
	 */
	private void showThresholdDialog(){
		ShareDialog shareDialog = ShareDialog.create(context);
		shareDialog.setupLayout("选择提醒阀值", Double.valueOf(0.8),
				R.layout.ui_dialog_edit);
		shareDialog.setAlertMessage("当余量低于设置的百分比时提醒您.");
		shareDialog.setAdapter((BaseAdapter) null);
		shareDialog.show();
		Button confirm_btn1 = (Button) shareDialog
				.findViewById(R.id.confirm_btn1);
		Button confirm_btn2 = (Button) shareDialog
				.findViewById(R.id.confirm_btn2);
		EditText editText = (EditText) shareDialog
				.findViewById(R.id.dialog_edit);
		NotifySettings.getInstance().initPushThreshold(context, editText);
		confirm_btn2.setOnClickListener(new GprsWarnCancelListener(this, shareDialog));
		confirm_btn1.setOnClickListener(new GprsWarnSetValueListener(this, shareDialog));
	}
		
	/**
	 * Uses the same ui_dialog_edit layout and steps as showThresholdDialog, but sets the unit
	 * label to KB and prepares the field with initLockScreenThreshold. Its buttons get
	 * GprsWarnDismissListener and GprsWarnSetValueRangeListener.
	 */
	private void showLockscreenDialog(){
		ShareDialog shareDialog = ShareDialog.create(context);
		shareDialog.setupLayout("锁屏流量设置", Double.valueOf(0.8),
				R.layout.ui_dialog_edit);
		shareDialog.setAlertMessage("请输入锁屏提醒的流量值：");
		shareDialog.setAdapter((BaseAdapter) null);
		shareDialog.show();
		Button confirm_btn1 = (Button) shareDialog
				.findViewById(R.id.confirm_btn1);
		Button confirm_btn2 = (Button) shareDialog
				.findViewById(R.id.confirm_btn2);
		EditText editText = (EditText) shareDialog
				.findViewById(R.id.dialog_edit);
		TextView unitTextView = (TextView) shareDialog.findViewById(R.id.gprs_edit_unit);
		unitTextView.setText("KB");
		NotifySettings.getInstance().initLockScreenThreshold(context, editText);
		confirm_btn2.setOnClickListener(new GprsWarnDismissListener(this, shareDialog));
		confirm_btn1.setOnClickListener(new GprsWarnSetValueRangeListener(this, shareDialog));
	}
			
	/**
	 * Adds nothing to the base behaviour, so the switches are refreshed only in onCreate and after
	 * clicks, not when the screen comes back to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
}
