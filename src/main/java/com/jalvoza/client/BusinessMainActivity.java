package com.jalvoza.client;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalvoza.adapter.ViewPagerAdapter2;
import com.jalvoza.client.mall.BusinessPanel;
import com.jalvoza.client.mall.MenuPanel;
import com.jalvoza.client.mall.SpecialBusinessPanel;
import com.jalvoza.util.CqmcUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 办理：业务菜单、热门业务、特色业务三页
 */
public class BusinessMainActivity extends BaseActivity {
	ViewPager viewPager;
	int currentTab = 0;
	int cursorOffset = 0;
	ImageView cursorImage;
	ImageView tab1Image, tab2Image, tab3Image;
	View firstPanelView;
	View secondPanelView;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_main);
		setTitleText(getIntent().getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		cursorImage = (ImageView) findViewById(R.id.cursor);
		tab1Image = (ImageView) findViewById(R.id.tab1_img);
		tab2Image = (ImageView) findViewById(R.id.tab2_img);
		tab3Image = (ImageView) findViewById(R.id.tab3_img);
		cursorOffset = CqmcUtils.getScreenSize(this)[0] / 6;
		findViewById(R.id.tab1).setOnClickListener(new TabClickListener(this, 0));
		findViewById(R.id.tab2).setOnClickListener(new TabClickListener(this, 1));
		findViewById(R.id.tab3).setOnClickListener(new TabClickListener(this, 2));
		LayoutInflater inflater = getLayoutInflater();
		View menuView = inflater.inflate(R.layout.ui_business_menu, null);
		firstPanelView = inflater.inflate(R.layout.ui_business_hot, null);
		secondPanelView = inflater.inflate(R.layout.ui_business_special, null);
		List<View> pages = new ArrayList<View>();
		pages.add(menuView);
		pages.add(firstPanelView);
		pages.add(secondPanelView);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new ViewPagerAdapter2(pages));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		MenuPanel.getInstance(menuView, context);
		MenuPanel.show((ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra("listinfo"), getIntent().getStringExtra("defaultItemName"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MenuPanel.setInstance(null);
		BusinessPanel.setInstance(null);
		BusinessPanel.setEnabled(true);
		SpecialBusinessPanel.setInstance(null);
		SpecialBusinessPanel.setEnabled(true);
	}
}
