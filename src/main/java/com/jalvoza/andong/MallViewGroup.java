package com.jalvoza.andong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑筛选菜单：第一个子视图是右侧菜单，第二个是内容；展开时内容左移 distance 露出菜单
 * expanded 记录菜单是否展开，由调用方维护
 * 
 */
public class MallViewGroup extends ViewGroup {
	public static boolean expanded = false;
	private int distance;
	private int offset = 0;

	public MallViewGroup(Context context) {
		super(context);
	}

	public MallViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void expand() {
		offset = distance;
		requestLayout();
	}

	public void collapse() {
		offset = 0;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			int width = i == 0 ? distance : getMeasuredWidth();
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (getChildCount() > 0) {
			View menu = getChildAt(0);
			menu.layout(width - distance, 0, width, height);
		}
		if (getChildCount() > 1) {
			View content = getChildAt(1);
			content.layout(-offset, 0, width - offset, height);
		}
	}
}
