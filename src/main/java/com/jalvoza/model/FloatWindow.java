/*
 * Puts a small round icon in a floating system-level window over other apps, lets it be dragged
 * and snapped to a side edge through FloatTouchListener, and opens a dialog when it is tapped. The
 * constructor needs a Service context. show() must run before setText or getText, because it
 * creates the window and finds the label view. removeFloatView() and show() can be called
 * repeatedly, since show() removes any window it added earlier.
 */
package com.jalvoza.model;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.gprs.GprsPanel;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.ShareDialog;

 public  class FloatWindow {

	Context context;
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	LinearLayout rootView;
	FrameLayout panelLayout;	
	RelativeLayout iconLayout;

	float downX, downY;
	/**
	 * Placeholder until show() replaces it with the shorter screen side, which the touch listener
	 * uses as the right-edge x when snapping.
	 */
	int screenSize = 100;
	boolean dragging = false;
	int[] windowLocation = new int[2];
	private TextView labelView;
	Application application;
	
	public FloatWindow(Context context) {
		this.context = context;								
		// The cast means context must be a Service; any other Context throws ClassCastException
		// here.
		this.application = ((Service)context).getApplication();
		this.windowManager = (WindowManager) application
				.getSystemService(Context.WINDOW_SERVICE);		
	}		
	
	/**
	 * Safe to call repeatedly; clearing rootView keeps a second call from asking the WindowManager
	 * to remove a view it no longer holds.
	 */
	public void removeFloatView(){
		if ( this.rootView!= null ){
			this.windowManager.removeView(this.rootView);
			this.rootView = null;
		}
	}
	
	public void show() {			
		// Removing first keeps repeated show() calls from stacking several floating windows.
		removeFloatView();			
		layoutParams = new WindowManager.LayoutParams();
		screenSize = getScreenSize(windowManager);
		// TYPE_PHONE is a system-level window type.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		// Without focus the window takes no key input, so keys still go to the app underneath
		// while touches on the icon reach this window.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// Top-left gravity makes layoutParams.x and y absolute offsets from the screen corner,
		// which is how the touch listener positions the window.
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;			
		this.rootView = (LinearLayout) LayoutInflater.from(application).inflate(
				R.layout.ui_floatviewmod, null);			
		windowManager.addView(rootView, layoutParams);
		panelLayout = (FrameLayout) rootView.findViewById(R.id.float_panel);			
		panelLayout.addView(createIcon());			
		iconLayout = (RelativeLayout) rootView.findViewById(R.id.float_id);
		labelView = (TextView) rootView.findViewById(R.id.float_text);						
		iconLayout.bringToFront();	
		// Measuring with UNSPECIFIED gives the panel a measured size before any layout pass, which
		// the touch listener reads to centre the panel under the finger.
		this.rootView.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
						0, View.MeasureSpec.UNSPECIFIED));			
		panelLayout.setOnTouchListener(new FloatTouchListener(this)); 					
	}
	
	private int getScreenSize(WindowManager wm){
		  int screenWidth = wm.getDefaultDisplay().getWidth();
		  int screenHeight = wm.getDefaultDisplay().getHeight();
		  // For a 1080 x 1920 display this returns 1080.
		  return screenWidth <= screenHeight ? screenWidth : screenHeight;
	}
	
	final void showGprsDialog(){
		ShareDialog dialog = ShareDialog.create(this.context);			
		dialog.setupLayout("流量管家24小时贴心服务", 0.85, R.layout.layout_deskwin);
		dialog.setAdapter((BaseAdapter) null);
		// A system-alert window type lets the dialog appear although it is built from a service
		// context rather than an activity.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		try {
			// Pauses the calling thread for 200 ms after the dialog is shown; if the sleep is
			// interrupted, the GprsPanel is never built and the dialog stays up without it.
			Thread.sleep(200);
			new GprsPanel(this.context,dialog,this.screenSize);
		} 
		catch (InterruptedException e) {
			e.printStackTrace();
		}			
	}
		

	public ImageView createIcon() {
		ImageView circleView = new ImageView(context); 
		circleView.setImageResource(R.drawable.deskiconbg); 
		circleView.setLayoutParams(createIconParams());
		// The int setAlpha uses a 0 to 255 scale, so 180 leaves the icon about 70 percent opaque.
		circleView.setAlpha(180);
		return circleView;
	}
	
	private ViewGroup.MarginLayoutParams createIconParams() {
		float circleSize = context.getResources().getDimension(R.dimen.circle_size);		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		// getDimension returns pixels as a float; the cast drops the fraction, for example 48.75
		// becomes 48.
		layoutParams.width = (int)circleSize;
		layoutParams.height = (int)circleSize;
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		return layoutParams;
	}
		
	public void setVisibility(int visible){
		// Does nothing before show() or after removeFloatView().
		if ( this.rootView != null ){
			this.rootView.setVisibility(visible);
		}
	}
	
	public LinearLayout getRootView(){
		return this.rootView;
	}
	
	/**
	 * labelView is only set by show(), so calling this earlier throws NullPointerException.
	 */
	public void setText(String text){
		CqmcUtils.setHighlightedText(this.labelView, text, 
				Typeface.BOLD, "#ffffff", 11, "");
		this.labelView.setShadowLayer(2, 1, 1, Color.parseColor("#999999"));
	}
	
	public String getText(){
		return this.labelView.getText().toString();
	}
}
