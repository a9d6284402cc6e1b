/*
 * Shows the About screen. onCreate inflates the layout through setupViews, writes the installed
 * package's versionName into the version label, and attaches listeners for the update check,
 * rating and version notice. The title, back button and menu come from the BaseActivity helpers.
 */
package com.jalvoza.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class AboutUsActivity extends BaseActivity {
	Context context2 = this;
	boolean resumed = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setupViews();
		
		// If the package manager cannot find this app's own package, the label keeps its layout
		// text and only the stack trace is printed.
		try {
			((TextView) findViewById(R.id.about_us_version)).setText(
					"" + this.context2.getPackageManager().getPackageInfo(this.context2.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		findViewById(R.id.about_us_check_update).setOnClickListener(new AboutUsClickListener(this));
		
		findViewById(R.id.about_us_pingfen).setOnClickListener(new RatePageListener(this));
		findViewById(R.id.about_us_version_notice).setOnClickListener(new HelpClickListener(this));
	}

	private void setupViews() {
		setContentView(R.layout.activity_about_us);
		
		setTitleText("关于");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
	}

	@Override
	protected void onResume() {
		resumed = true;
		super.onResume();
	}
}
