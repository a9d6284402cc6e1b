/*
 * Shows a screen titled from the launching intent's title extra, with a back button, the title
 * menu and a submit button handled by SubmitListener.
 */
package com.jalvoza.client;

import android.content.Context;
import android.os.Bundle;

public class AdvanceActivity extends BaseActivity {
	Context context3 = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setupViews();
	}
	
	public void setupViews() {
		setContentView(R.layout.activity_advance);
		
		// A missing extra gives a null title.
		String title = getIntent().getStringExtra("title");
		setTitleText(title);
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setupSubmitButton();
		setTitleMenuVisible(true);
	}
	
	private void setupSubmitButton() {
		findViewById(R.id.btn_submit).setOnClickListener(new SubmitListener(this));
	}
}
