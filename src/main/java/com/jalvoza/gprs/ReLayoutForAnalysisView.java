/*
 * Builds a loading and result panel. On construction it sizes itself from the screen width, clears
 * its children and builds a blue horizontal container holding a rotating loading image and a line
 * of text. configureSizes must run before the container and image are added, because they read its
 * padding and size arrays. setImageAnim later switches between the spinning loading image and a
 * still result image. The current title view can be read through its getter.
 */
package com.jalvoza.gprs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;

public class ReLayoutForAnalysisView extends RelativeLayout {
	
	/**
	 * 容器
	 */
	private LinearLayout container=null;
	

	/**
	 * 容器：标题文本距离周边尺寸
	 */
	private int[] textPadding=new int[2];
	
	/**
	 * 容器：图像尺寸
	 */
	private int[] imageSize=new int[2];
	
	/**
	 * 容器：padding
	 */
	private int[] containerPadding=new int[4];
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 标题文本
	 */
	private TextView titleView;
	
	private ImageView loadingImage;

	private TextView resultView;

	
	private ReLayoutForAnalysisView self=this;
	
	public ReLayoutForAnalysisView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
        initLayout();
	}
	
	public ReLayoutForAnalysisView(Context context) {
		super(context);
		this.context=context;
        initLayout();
	}
	
	/**
	 * 初始化布局
	 */
	private void initLayout(){
		LayoutParams lp=new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		//配置尺寸
		configureSizes(context);
		self.setLayoutParams(lp);
		self.setPadding(0, 0, 0, 0);
		self.setClickable(false);
		
		//remove all views
		self.removeAllViews();
		//添加容器
		self.addContainer(context, LinearLayout.HORIZONTAL);
		//添加loading image
		self.addLoadingImage(context);
		//添加文本
		self.addText(context,"正在努力加载...", "#f3f3f3", 16, 10);
	}
	
	/**
	 * 添加遮罩层
	 * @param context
	 * @param orientation
	 */
	public void addContainer(Context context,int orientation){
		container=new LinearLayout(context);
		container.setOrientation(orientation);
		container.setBackgroundColor(Color.parseColor("#3498db"));
		container.setPadding(containerPadding[0], containerPadding[1], containerPadding[2], containerPadding[3]);
		LayoutParams lp=new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		// The container is placed below the sibling whose id is 2, and it takes id 1 itself.
		lp.addRule(RelativeLayout.BELOW,2);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		container.setLayoutParams(lp);
		container.setGravity(Gravity.CENTER);
		
		container.setId(1);
		self.addView(container);
	}
	
	/**
	 * 添加loading图片
	 * @param context
	 */
	public void addLoadingImage(Context context){
		loadingImage=new ImageView(context);
		loadingImage.setImageResource(R.drawable.loading);
		//创建布局参数
		LayoutParams lp=new RelativeLayout.LayoutParams(
				imageSize[0],imageSize[1]);
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		loadingImage.setLayoutParams(lp);
		//添加至容器
		container.addView(loadingImage);
		//启动图片转动动画
		loadingImage.clearAnimation();
		// Any running animation has just been cleared, so the rotation starts afresh.
		setImageAnim(true);
	}
	
	/**
	 * 根据屏幕尺寸，配置一些参数尺寸
	 */
	public void configureSizes(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screens at least 720 pixels wide get larger values. A 1080-pixel screen gets a 60 by 60
		// image and container padding of 40, 38, 0, 38 for left, top, right and bottom. A
		// 480-pixel screen gets a 35 by 35 image and padding of 20, 20, 0, 20.
		if(dm.widthPixels>=720){
			textPadding[0] = 34;
			textPadding[1] = 18;
			imageSize[0] = 60;
			imageSize[1] = 60;
			containerPadding[0] = 40;
			containerPadding[1] = 38;
			containerPadding[2] = 0;
			containerPadding[3] = 38;
		}else{
			textPadding[0] = 20;
			textPadding[1] = 11;
			imageSize[0] = 35;
			imageSize[1] = 35;
			containerPadding[0] = 20;
			containerPadding[1] = 20;
			containerPadding[2] = 0;
			containerPadding[3] = 20;
		}
	}
	
	/**
	 * 添加文本
	 * @param context
	 * @param title
	 * @param titleColor
	 * @param titleTextSize
	 * @param titlePadding
	 */
	public void addText(Context context,String title,
			String titleColor,int titleTextSize,int titlePadding){
		
		// Each call replaces the field, so getTitleView returns the most recently added text.
		titleView=new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.parseColor(titleColor));
		titleView.setTextSize(titleTextSize);
		titleView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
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
	 * 设置图片动画
	 * @param anim
	 */
	public void setImageAnim(boolean anim){
		Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.analysis_rotate);
	    LinearInterpolator lin = new LinearInterpolator();
	    // A linear interpolator keeps the rotation at a constant speed instead of easing in and
	    // out.
	    operatingAnim.setInterpolator(lin);
	    // true shows the loading drawable and rotates it. false shows the message drawable and
	    // stops the rotation.
	    if(anim){
	    	//load
	    	loadingImage.setImageResource(R.drawable.loading);
	    	loadingImage.startAnimation(operatingAnim);
	    }else{
	    	//result
	    	loadingImage.setImageResource(R.drawable.message_normal);
			loadingImage.clearAnimation();
	    }
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	public TextView getResultView() {
		return resultView;
	}

	public void setResultView(TextView resultView) {
		this.resultView = resultView;
	}
	
	
}
