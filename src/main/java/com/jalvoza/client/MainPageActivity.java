/*
 * Hosts the main screen as a bottom tab bar whose five tabs each show an activity started from an
 * intent. The tabs are added in the order tab1, tab3, tab4, tab5, tab2, so a tab's index does not
 * follow its tag number. On each tab change it slides the old and new content views left or right
 * by comparing their indexes. A broadcast receiver for "TAB1_RECEIVER" and a phone call-state
 * listener are registered in onCreate and released in onDestroy. It also registers with
 * ActivityStack, saving state on pause and checking for a timeout on resume. On destroy it clears
 * memory and the login state.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;
import com.jalvoza.util.ActivityStack;
import com.jalvoza.util.CqmcApplication;
import com.jalvoza.util.IntPair;

/**
 * 底部导航栏界面
 * 
 */
public class MainPageActivity extends TabActivity implements TabHost.OnTabChangeListener {
	private TabHost tabHost;
	/**
	 * Holds the index shown before a change, so switchTab can tell which way to slide.
	 */
	private int currentTab;
	/**
	 * Holds the outgoing content view, which gets the "out" animation.
	 */
	private View currentView;
	Context context = this;
	CqmcApplication app;
	
	/**
	 * Built with the activity and registered in registerTabReceiver; onDestroy unregisters it.
	 */
	private final BroadcastReceiver tabReceiver = new MainPageReceiver(this);
	private MainPagePhoneStateListener callStateListener;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with finishActivity in onDestroy.
		ActivityStack.getInstance().pushActivity(this);
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
		// A window feature has to be requested before setContentView is called.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		LayoutInflater inflater = LayoutInflater.from(context);		

		app = (CqmcApplication) context.getApplicationContext();

		// Initializing the tab host
		tabHost = getTabHost();
		// Setup with the local activity manager is required for tabs whose content is an activity
		// intent.
		tabHost.setup(this.getLocalActivityManager());

		// First tab added, at index 0, and the tab shown at start.
		Intent tab1Intent = new Intent(this, Tab1Activity.class);
		View tab1v = inflater.inflate(R.layout.tab1_spec, null);
		tabHost.addTab(tabHost.newTabSpec("tab1")
							.setIndicator(tab1v)
							.setContent(tab1Intent));  		

		Intent tab3Intent = new Intent(this, Tab3Activity.class);
		View tab3v = inflater.inflate(R.layout.tab3_spec, null);
		tabHost.addTab(tabHost.newTabSpec("tab3")
							.setIndicator(tab3v)
							.setContent(tab3Intent));  
		
		//生活
		Intent tab4Intent = new Intent(this, LifeActivity.class);
		View tab4v = inflater.inflate(R.layout.tab4_spec, null);
		tabHost.addTab(tabHost.newTabSpec("tab4")
							.setIndicator(tab4v)
							.setContent(tab4Intent));  
		
	   
		//商城
		Intent tab5Intent = new Intent(this, MallActivity.class);
		View tab5v = inflater.inflate(R.layout.tab5_spec, null);
		tabHost.addTab(tabHost.newTabSpec("tab5")
							.setIndicator(tab5v)
							.setContent(tab5Intent));  

		// Added last, so "tab2" sits at index 4.
		Intent tab2Intent = new Intent(this, Tab2NewActivity.class);
		View tab2v = inflater.inflate(R.layout.tab2_spec, null);
		tabHost.addTab(tabHost.newTabSpec("tab2")
							.setIndicator(tab2v)
							.setContent(tab2Intent));  

		tabHost.setOnTabChangedListener(this);
		
		// Records the starting tab before any change callback can compare against it.
		currentTab = tabHost.getCurrentTab();
		currentView = tabHost.getCurrentView();		
		registerTabReceiver();
		
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		callStateListener = new MainPagePhoneStateListener(this);
		// The badge is set only once here, from the application's retry count.
		updateGiftBadge();
		manager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onTabChanged(String tabId) {		
		// By the time this callback runs, the host already reports the newly selected tab.
		int newTab = tabHost.getCurrentTab();
		switchTab(currentTab, newTab, tabId);
        // Updated only after switchTab, so switchTab still animates the previous view out.
        currentTab = newTab;
		currentView = tabHost.getCurrentView();
	}
    	
	private void switchTab(int oldTab, int newTab, String tabId) {		
		// Example: going from tab5 (index 3) to tab3 (index 1) slides right. Moving to a higher or
		// equal index uses the left animations.
		if (oldTab > newTab) {			
			currentView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			// Selecting the tag makes getCurrentView return the incoming view for the "in"
			// animation.
			tabHost.setCurrentTabByTag(tabId);
			tabHost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		} else {
			currentView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			tabHost.setCurrentTabByTag(tabId);
			tabHost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onPause() {
		// A custom transition is applied only when both animation ids are non-zero. reset then
		// clears them so the transition is used once.
		if (IntPair.firstValue != 0 && IntPair.secondValue != 0) {
        	super.overridePendingTransition(IntPair.firstValue, IntPair.secondValue);
        	IntPair.reset();
		}
		super.onPause();
		ActivityStack.getInstance().saveState(context);
	}
	
    @Override
    protected void onResume() {
        super.onResume();     
		// Runs on every resume, including a return from a tab activity or another app.
		ActivityStack.getInstance().checkTimeout(context);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// LISTEN_NONE stops the call-state callbacks for this listener.
		if (callStateListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		}
		// These steps run in order; an exception from any of them is discarded and the steps after
		// it are skipped.
		try {
			ActivityStack.getInstance().clearMemory(this.context);
			ActivityStack.getInstance().finishActivity(this);
		    unregisterReceiver(tabReceiver);
		    WebApi.clearLoginState(this.context);
		} catch (Exception e) {			
		}		
	}

    private void updateGiftBadge() {
    	// Example: a count of 3 shows "3" on the badge. A count of 0 or less sets "0" and hides
    	// the badge with GONE.
    	int retryCount = app.getRetryCount();
    	if (retryCount > 0) {        	
    		((TextView)findViewById(R.id.tab2_gift_text)).setText(String.valueOf(retryCount));
    		((TextView)findViewById(R.id.tab2_gift_text)).setVisibility(View.VISIBLE);
    	} else {    		
    		((TextView)findViewById(R.id.tab2_gift_text)).setText("0"); 
    		((TextView)findViewById(R.id.tab2_gift_text)).setVisibility(View.GONE);    		    		
    	}
	}
    
	private void registerTabReceiver() {
		// Only broadcasts whose action is exactly "TAB1_RECEIVER" reach tabReceiver.
		IntentFilter tabIntentFilter = new IntentFilter("TAB1_RECEIVER");
		registerReceiver(tabReceiver, tabIntentFilter);
	}
}
