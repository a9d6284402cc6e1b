package com.jalvoza.client;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric replaces TabActivity, TabHost and TabSpec by stand-ins that start no tab screens;
 * these shadows hand every call back to Android's own code, so the main page runs its tabs as on a
 * phone (with {@link StartScreens#allowTabActivities()}).
 */
final class AccountRealTabs {
	private AccountRealTabs() {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
		@RealObject
		private TabActivity real;

		@Implementation
		protected TabHost getTabHost() {
			return reflector(TabActivityReflector.class, real).getTabHost();
		}

		@Implementation
		protected TabWidget getTabWidget() {
			return reflector(TabActivityReflector.class, real).getTabWidget();
		}
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
		@RealObject
		private ActivityGroup real;

		@Implementation
		protected android.app.Activity getCurrentActivity() {
			return reflector(ActivityGroupReflector.class, real).getCurrentActivity();
		}
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
		@RealObject
		private TabHost real;

		private TabHostReflector direct() {
			return reflector(TabHostReflector.class, real);
		}

		@Implementation
		protected TabHost.TabSpec newTabSpec(String tag) {
			return direct().newTabSpec(tag);
		}

		@Implementation
		protected void addTab(TabHost.TabSpec spec) {
			direct().addTab(spec);
		}

		@Implementation
		protected void setCurrentTab(int index) {
			direct().setCurrentTab(index);
		}

		@Implementation
		protected void setCurrentTabByTag(String tag) {
			direct().setCurrentTabByTag(tag);
		}

		@Implementation
		protected int getCurrentTab() {
			return direct().getCurrentTab();
		}

		@Implementation
		protected String getCurrentTabTag() {
			return direct().getCurrentTabTag();
		}

		@Implementation
		protected void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
			direct().setOnTabChangedListener(listener);
		}

		@Implementation
		protected View getCurrentView() {
			return direct().getCurrentView();
		}

		@Implementation
		protected TabWidget getTabWidget() {
			return direct().getTabWidget();
		}
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
		@RealObject
		private TabHost.TabSpec real;

		private TabSpecReflector direct() {
			return reflector(TabSpecReflector.class, real);
		}

		@Implementation
		protected String getTag() {
			return direct().getTag();
		}

		@Implementation
		protected TabHost.TabSpec setIndicator(View view) {
			return direct().setIndicator(view);
		}

		@Implementation
		protected TabHost.TabSpec setIndicator(CharSequence label) {
			return direct().setIndicator(label);
		}

		@Implementation
		protected TabHost.TabSpec setIndicator(CharSequence label, Drawable icon) {
			return direct().setIndicator(label, icon);
		}

		@Implementation
		protected TabHost.TabSpec setContent(Intent intent) {
			return direct().setContent(intent);
		}

		@Implementation
		protected TabHost.TabSpec setContent(TabHost.TabContentFactory factory) {
			return direct().setContent(factory);
		}

		@Implementation
		protected TabHost.TabSpec setContent(int viewId) {
			return direct().setContent(viewId);
		}
	}

	@ForType(TabActivity.class)
	interface TabActivityReflector {
		@Direct
		TabHost getTabHost();

		@Direct
		TabWidget getTabWidget();
	}

	@ForType(ActivityGroup.class)
	interface ActivityGroupReflector {
		@Direct
		android.app.Activity getCurrentActivity();
	}

	@ForType(TabHost.class)
	interface TabHostReflector {
		@Direct
		TabHost.TabSpec newTabSpec(String tag);

		@Direct
		void addTab(TabHost.TabSpec spec);

		@Direct
		void setCurrentTab(int index);

		@Direct
		void setCurrentTabByTag(String tag);

		@Direct
		int getCurrentTab();

		@Direct
		String getCurrentTabTag();

		@Direct
		void setOnTabChangedListener(TabHost.OnTabChangeListener listener);

		@Direct
		View getCurrentView();

		@Direct
		TabWidget getTabWidget();
	}

	@ForType(TabHost.TabSpec.class)
	interface TabSpecReflector {
		@Direct
		String getTag();

		@Direct
		TabHost.TabSpec setIndicator(View view);

		@Direct
		TabHost.TabSpec setIndicator(CharSequence label);

		@Direct
		TabHost.TabSpec setIndicator(CharSequence label, Drawable icon);

		@Direct
		TabHost.TabSpec setContent(Intent intent);

		@Direct
		TabHost.TabSpec setContent(TabHost.TabContentFactory factory);

		@Direct
		TabHost.TabSpec setContent(int viewId);
	}
}
