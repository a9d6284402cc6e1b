/*
 * Builds a centred ring chart with text layered over it. addChart adds a GprsFlowView, and
 * addContainer then adds a vertical LinearLayout. addButtonText and addTitleText put text views
 * into that container, so addContainer must be called before either of them. In a RelativeLayout,
 * later children draw on top, so adding the container after the chart puts the text over the ring.
 * When showPercent is set, addTitleText remembers its text view and starts a background
 * ChartPercentTask, which is built with this view just as animHandler is.
 */
package com.jalvoza.gprs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;

public class CircleChartView extends RelativeLayout {

	/**
	 * 图表
	 */
	private GprsFlowView chartView=null;
	
	/**
	 * 容器
	 */
	private LinearLayout container=null;
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * Holds the view made by the latest addTitleText call, and is null until that call.
	 */
	TextView titleView=null;
	@SuppressLint("HandlerLeak")
	final Handler animHandler = new ChartPercentHandler(this);
	
	private CircleChartView self=this;
	
	public CircleChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		self.context=context;
        initLayout();
	}
	
	public CircleChartView(Context context) {
		super(context);
		self.context=context;
        initLayout();
	}
	
	/**
	 * 初始化布局
	 */
	private void initLayout(){
		// Centres this view in a RelativeLayout parent and stops it from taking clicks itself.
		LayoutParams lp=new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		self.setLayoutParams(lp);
		self.setClickable(false);
	}
	
	/**
	 * 添加环形图表
	 * @param circleViewSize
	 * @param ringWidth
	 * @param isAnim
	 * @param isRing
	 * @param lingradients
	 */
	public void addChart(int circleViewSize,double ringWidth,
			boolean isAnim,boolean isRing,SweepGradient[] lingradients){
		//创建图表
		chartView=new GprsFlowView(context,circleViewSize,ringWidth,
				isAnim,isRing,lingradients);
		//添加至容器中
		self.addView(chartView);
	}
	
	/**
	 * 添加遮罩层
	 * @param context
	 */
	public void addContainer(Context context){
		// Each call makes a new container, and the field keeps only the latest one. The text
		// methods add to that latest container.
		container=new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		LayoutParams lp=new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		container.setLayoutParams(lp);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		self.addView(container);
	}
	
	/**
	 * 添加按钮文本
	 * @param context
	 * @param title
	 * @param titleColor
	 * @param titleTextSize
	 * @param titlePadding
	 * @param type
	 */
	public void addButtonText(Context context,String title,
			String titleColor,int titleTextSize,int titlePadding,String type){
		// Color.parseColor throws IllegalArgumentException for a colour string it cannot read, and
		// type below must not be null.
		TextView titleView=new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.parseColor(titleColor));
		titleView.setTextSize(titleTextSize);
		titleView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
		// The button style replaces the side padding with a fixed 20, while top and bottom keep
		// titlePadding. With titlePadding 8 the padding becomes 20, 8, 20, 8.
		if(type.equals("btn")){
			titleView.setPadding(20, titlePadding, 20, titlePadding);
			titleView.setBackgroundResource(R.drawable.gprs_desk_btn);
		}
		LayoutParams lp=new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		titleView.setLayoutParams(lp);
		//添加至容器
		container.addView(titleView);
	}
	
	/**
	 * 添加标题文本
	 * @param context
	 * @param title
	 * @param titleColor
	 * @param titleTextSize
	 * @param titlePadding
	 * @param showPercent
	 * @param showShadow
	 */
	public void addTitleText(Context context,String title,
			String titleColor,int titleTextSize,int titlePadding,boolean showPercent,boolean showShadow){
		
		TextView titleView=new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.parseColor(titleColor));
		titleView.setTextSize(titleTextSize);
		titleView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
		
		//阴影
		if(showShadow){
			titleView.setShadowLayer(3, 1.5f, 1.5f, Color.parseColor("#d3d3d3"));
		}
		
		LayoutParams lp=new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		titleView.setLayoutParams(lp);
		
		// Stores the new view in the field that the local variable shadows, so only the latest
		// title is kept.
		this.titleView=titleView;
		//添加至容器
		container.addView(titleView);
		
		if(showPercent){
			//启动线程
			startWorker();
		}
	}
	
	/**
	 * 启动线程
	 */
	private void startWorker(){
		// Each call starts a new thread, so adding several titles with showPercent runs several
		// tasks at once.
		Thread anim=new Thread(new ChartPercentTask(this));
		anim.start();
	}
}
