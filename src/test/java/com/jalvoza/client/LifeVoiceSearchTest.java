package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The hub's search button with an empty box: without the voice app it offers the download; with
 * it, the speech stand-in's text opens the nearby search for that text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class LifeVoiceSearchTest {

	@Test
	public void offersTheVoiceAppThenSearchesWhatWasSaid() throws Exception {
		LbsActivity lbs = StartScreens.hub();
		lbs.findViewById(R.id.btn_search).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn1).performClick();
		Intent download = StartScreens.next(lbs);
		assertEquals("com.jalvoza.client.SubPageActivity", download.getComponent().getClassName());

		PackageInfo voiceApp = new PackageInfo();
		voiceApp.packageName = "com.iflytek.cmcc";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(voiceApp);
		lbs.findViewById(R.id.btn_search).performClick();
		final Activity voice = StartScreens.start(StartScreens.next(lbs));
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return voice.isFinishing();
			}
		});
		assertEquals("\"酒店\"", ((TextView) voice.findViewById(R.id.text_msg3)).getText().toString());
		Intent search = StartScreens.next(voice);
		assertEquals("com.jalvoza.client.PoiSearchActivity", search.getComponent().getClassName());
		assertEquals("酒店", search.getStringExtra("title"));
		assertEquals("self_search", search.getStringExtra("type"));
		assertEquals("29.56301", search.getStringExtra("latitude"));
	}
}
