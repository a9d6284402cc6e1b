/*
 * Builds a square traffic gauge from stacked children: a full outer ring, an inner ring covering
 * ratio of a turn, and a centre image on top. With animated set, FlowProgressTask posts angles to
 * progressHandler. FlowProgressHandler then creates progressView inside container and redraws it,
 * reading the package-visible context, size, innerGradient and sweepAngle fields. With clickable
 * set, FlowTouchListener swaps centerImage and calls openGprsList on release.
 */
package com.jalvoza.gprs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.client.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GprsFlowView extends FrameLayout {
	Context context;

	private boolean animated;
	int size;
	private boolean clickable;
	private double ratio;// 0-1
	private ViewGroup.MarginLayoutParams layoutParams;
	private ArrayList<SweepArcView> childViews;
	SweepArcView progressView = null;
	FrameLayout container = null;
	private SweepGradient outerGradient;
	private String queryType = "gprs";
	SweepGradient innerGradient;
	ImageView centerImage = null;
	int sweepAngle = 0;
	private OnTouchListener touchListener = new FlowTouchListener(this);
	/**
	 * Handler() binds to the looper of the thread that builds this view, so FlowProgressHandler
	 * runs on that thread.
	 */
	@SuppressLint("HandlerLeak")
	final Handler progressHandler = new FlowProgressHandler(this);
	GprsFlowView self = this;

	/**
	 * 流量表对象
	 * 
	 * @param context
	 *            上下文对象
	 * @param size
	 *            大小
	 * @param ratio
	 *            流量比例(0-1)
	 * @param animated
	 *            是否做刷新动画(只中央部分做动画)
	 * @param clickable
	 *            是否可点击(点击可跳转流量查询页)
	 * @param shaders
	 *            (给外环、进度内环渐变色的数组，
	 *            结果依次为:内环，外环)
	 */
	public GprsFlowView(Context context, int size, double ratio, boolean animated, boolean clickable,
			SweepGradient[] shaders) {
		super(context);
		self.context = context;
		self.size = size;
		self.ratio = ratio;
		self.animated = animated;
		self.clickable = clickable;
		// 内环的角度
		self.sweepAngle = Integer.parseInt(new DecimalFormat("0").format(360 * ratio));
		// sweepAngle above comes from DecimalFormat "0", which rounds half to even, so ratio 0.333
		// gives 120. A shaders array shorter than two throws ArrayIndexOutOfBoundsException here.
		self.innerGradient = shaders[0];
		self.outerGradient = shaders[1];
		// setup runs only after the fields are set, because the rings and layout read size, both
		// gradients and both flags.
		setup();
	}

	private void setup() {
		// layoutParams must exist before addProgressViews, which hands the same object to
		// centerImage.
		layoutParams = createLayoutParams();
		self.setLayoutParams(layoutParams);
		addProgressViews();
		childViews = new ArrayList<SweepArcView>();
		self.setClickable(false);
	}

	// ---------Settings--------- //
	protected int[] getPaintColor() {
		int[] colors = { Color.parseColor("#f0ffdf"), Color.parseColor("#efd53f"), Color.parseColor("#ff754f"),
				Color.parseColor("#f0ffdf"), Color.parseColor("#f0ffdf"), Color.parseColor("#f0ffdf") };
		return colors;
	}

	private ViewGroup.MarginLayoutParams createLayoutParams() {
		// RelativeLayout params let CENTER_IN_PARENT apply when the parent is a RelativeLayout.
		// Both WRAP_CONTENT values are then replaced by size.
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		layoutParams.width = size;
		layoutParams.height = size;
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		return layoutParams;
	}

	private void addProgressViews() {
		SweepArcView outerRing = new SweepArcView(context, size, outerGradient);
		outerRing.setAngles(-90, 360);
		outerRing.invalidate();
		self.addView(outerRing);
		// FrameLayout draws children in the order they were added. The inner ring, or its
		// container, sits above the outer ring, and centerImage is added last, so it is on top.
		if (self.animated) {
			addCenterContainer();
			// The task sleeps 300 ms before its first post, so centerImage is added well before
			// the arc first appears.
			startProgressThread();
		} else {
			addInnerRing();
		}
		// 中心图标
		centerImage = new ImageView(context);
		centerImage.setLayoutParams(layoutParams);
		centerImage.setImageResource(R.drawable.flowview_small);
		if (self.clickable) {
			centerImage.setOnTouchListener(touchListener);
		}
		self.addView(centerImage);
	}

	private void addInnerRing() {
		SweepArcView innerRing = new SweepArcView(context, size, self.innerGradient);
		// 从正上方开始画起(-90)，=角度画好后停住
		innerRing.setAngles(-90, self.sweepAngle);
		innerRing.invalidate();
		self.addView(innerRing);
	}

	final void openGprsList() {
		Intent it = new Intent();
		it.putExtra("queryType", queryType);
		MainDataManager.getInstance().openActivityWith(context, it, "com.jalvoza.client", "com.jalvoza.client.GprsListActivity",
				"0");
	}

	/**
	 * 动态，添加流量实时进度的进度条容器
	 */
	private void addCenterContainer() {
		// The container starts empty; FlowProgressHandler adds progressView to it on the first
		// message.
		container = new FrameLayout(context);
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		container.setLayoutParams(layoutParams);
		self.addView(container);
	}

	// 动态画内环
	private void startProgressThread() {
		Thread thread = new Thread(new FlowProgressTask(this));
		thread.start();
	}
}
