package com.jalvoza.andong.home;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.jalvoza.client.R;

import java.util.List;

//滑动导航页----当前页的圆点标红
class DotIndicatorPageListener implements ViewPager.OnPageChangeListener{
	final HomeTab1Binder binder;
	private final List<ImageView> dots;
	DotIndicatorPageListener(HomeTab1Binder binder,List<ImageView> dots){
		this.binder = binder;
		this.dots = dots;
	}

	public void onPageSelected(int position) {
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setImageResource(i == position ? R.drawable.dot_red : R.drawable.dot);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
