/*
 * Builds a centred water-wave gauge with optional text layered over it. addWave and
 * addWaveFromService both inflate the same gprs_wave layout and size its MyWaveView and background
 * image to one square. They make the wave clickable when colours are given. They then either set
 * the percentage at once or hand it to a WaveAnimTask on a new thread. addContainer adds a
 * vertical LinearLayout on top, and addButtonText and addTitleText place text into it, so
 * addContainer must come first. addTitleText can also start a WaveTextTask thread. Both tasks and
 * both handlers are built with this view.
 */
package com.jalvoza.gprs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.MyWaveView;

public class CircleWaveView extends RelativeLayout {

	/**
	 * 水波图表
	 */
	MyWaveView waveView=null;
	
	/**
	 * 容器
	 */
	private LinearLayout container=null;
	
	/**
	 * 上下文
	 */
	Context context;
	
	/**
	 * The latest view made by addTitleText, which is null before the first call.
	 */
	TextView titleView=null;
	
	@SuppressLint("HandlerLeak")
	final Handler progressHandler = new WavePercentHandler(this);
	
	@SuppressLint("HandlerLeak")
	final Handler animHandler = new WaveProgressHandler(this);
	
	private CircleWaveView self=this;
	
	public CircleWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
        initLayout();
	}
	
	public CircleWaveView(Context context) {
		super(context);
		this.context=context;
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
	 * 获取布局参数
	 * @return
	 */
	private LayoutParams getParams(){
		// Each call returns a new centred wrap-content params object, so no two children share
		// one.
		LayoutParams lp=new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		return lp;
	}
	
	/**
	 * 添加环形图表
	 * @param circleViewSize
	 * @param percent
	 * @param isShowProgressing
	 * @param linecolors
	 * @param wavebgcolor
	 */
	public void addWave(int circleViewSize,int percent,
			boolean isShowProgressing,String[] linecolors,String wavebgcolor){
		
		//创建view
		View mainView=((Activity)context).getLayoutInflater().inflate(R.layout.gprs_wave,null);
		// The inflater comes from casting context to Activity, so addWave needs a view built with
		// an Activity context. addWaveFromService inflates from the Application instead.
		mainView.setLayoutParams(getParams());
		
		//波浪图
		waveView=(MyWaveView)mainView.findViewById(R.id.wave_view);
		
		//背景图
		ImageView imgbg=(ImageView)mainView.findViewById(R.id.cirlewave_bg);
		//创建布局参数
		FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(circleViewSize,circleViewSize);
		// A single params object sizes both the wave and its background image, so they stay the
		// same square. For example, circleViewSize 300 gives both 300 by 300 pixels.
		waveView.setLayoutParams(lp);
		waveView.setBackgroundColor(Color.parseColor(wavebgcolor));
		imgbg.setLayoutParams(lp);
		//点击事件
		if(linecolors!=null){
			bindClick(waveView, linecolors);
		}
		
		// Without animation the wave jumps straight to percent. With it, the value is handed to a
		// background task.
		if(isShowProgressing){
			//进度动画
			setWaveAnim(percent);
		}else{
			//直接加载
			waveView.setProgress(percent);
		}
		
		//添加图形
		self.addView(mainView);
	}
	
	/**
	 * 在服务中添加环形图表
	 * @param service
	 * @param circleViewSize
	 * @param percent
	 * @param isShowProgressing
	 * @param linecolors
	 * @param wavebgcolor
	 */
	public void addWaveFromService(Service service,int circleViewSize,int percent,
			boolean isShowProgressing,String[] linecolors,String wavebgcolor){
		//创建view
		LayoutInflater inflater = LayoutInflater.from(service.getApplication());
		View mainView=inflater.inflate(R.layout.gprs_wave, null);
		mainView.setLayoutParams(getParams());
		
		//波浪图
		waveView=(MyWaveView)mainView.findViewById(R.id.wave_view);
		
		//背景图
		ImageView imgbg=(ImageView)mainView.findViewById(R.id.cirlewave_bg);
		// Unlike addWave, this method sets the background image in code.
		imgbg.setImageResource(R.drawable.gprs_circle_bg);
		
		//创建布局参数
		FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(circleViewSize,circleViewSize);
		waveView.setLayoutParams(lp);
		waveView.setBackgroundColor(Color.parseColor(wavebgcolor));
		imgbg.setLayoutParams(lp);
		//点击事件
		if(linecolors!=null){
			bindClick(waveView, linecolors);
		}
		
		if(isShowProgressing){
			//进度动画
			setWaveAnim(percent);
		}else{
			//直接加载
			waveView.setProgress(percent);
		}
		
		//添加图形
		self.addView(mainView);
	}
	
	/**
	 * 动画
	 * @param percent
	 */
	private void setWaveAnim(int percent){
		Thread thread=new Thread(new WaveAnimTask(this, percent));
		thread.start();
	}
	
	/**
	 * 绑定事件
	 * @param self
	 * @param linecolors
	 */
	private void bindClick(View self,String[] linecolors) {
		// The parameter self is the view being made clickable, not the field of the same name. The
		// listener is built with this CircleWaveView and the colours.
		self.setOnClickListener(new WaveClickListener(this,linecolors));
	}
	
	/**
	 * 添加遮罩层
	 * @param context
	 */
	public void addContainer(Context context){
		// Each call makes a new container, and the text methods add to the latest one.
		container=new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(getParams());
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
	public void addButtonText(Context context,String title,String titleColor,
			int titleTextSize,int titlePadding,String type){
		
		TextView titleView=new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.parseColor(titleColor));
		titleView.setTextSize(titleTextSize);
		titleView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
		// The button style fixes the side padding at 20 and keeps titlePadding above and below.
		if(type.equals("btn")){
			titleView.setPadding(20, titlePadding, 20, titlePadding);
			titleView.setBackgroundResource(R.drawable.gprs_detail_btn);
		}
		titleView.setLayoutParams(getParams());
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
	 * @param isShowProgressing
	 * @param showShadow
	 */
	public void addTitleText(Context context,String title,
			String titleColor,int titleTextSize, int titlePadding,
			boolean isShowProgressing,boolean showShadow){
		
		TextView titleView=new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.parseColor(titleColor));
		titleView.setTextSize(titleTextSize);
		titleView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
		
		//阴影
		if(showShadow){
			titleView.setShadowLayer(3, 1.5f, 1.5f, Color.parseColor("#d3d3d3"));
		}
		
		titleView.setLayoutParams(getParams());
		
		// Only the latest title is kept in the field.
		this.titleView=titleView;
		//添加至容器
		container.addView(titleView);
		
		if(isShowProgressing){
			//启动线程
			startAnimThread();
		}
	}
	
	/**
	 * 启动文本动画线程
	 */
	private void startAnimThread(){
		// Each call starts another thread, so several WaveTextTask runs can overlap.
		Thread anim = new Thread(new WaveTextTask(this));
		anim.start();
	}
}
