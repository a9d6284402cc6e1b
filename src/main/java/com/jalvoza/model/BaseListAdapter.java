/*
 * Base adapter that reports an empty list and supplies image-loading, dp conversion and
 * activity-opening helpers for subclasses. Subclasses override the four adapter methods to supply
 * real rows and use the protected helpers when building row views.
 */
package com.jalvoza.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.andong.image.ImageDisplayer;
import com.jalvoza.net2.WebApi;

public class BaseListAdapter extends BaseAdapter {
	/**
	 * 得到条目数量
	 */
	@Override
	public int getCount() {
		// With a count of zero, a list bound to this class itself shows no rows and never asks for
		// a view; subclasses override this together with getItem and getView.
		return 0;
	}

	/**
	 * 得到对应position的条目
	 */
	@Override
	public Object getItem(int position) {		
		return null;
	}

	/**
	 * 得到对应下标的条目id
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * Puts the picture into the ImageView's content through setImage; displayImage below sets it
	 * as the background instead.
	 */
	protected void loadImage(Context context , String imageUrl ,ImageView imageView){		
		ImageDisplayer.getInstance().setImage(context, imageUrl, imageView);		
	}	
	
	protected void displayImage(Context context , String imageUrl ,ImageView imageView){
		ImageDisplayer.getInstance().setBackground(context, imageUrl, imageView);	
	}
	
	protected static int dpToPx(Context context, final float dp) {
		return WebApi.dpToPx(context, dp);
	}
	
	public void openActivity( Context context , Intent intent , String activityName ){
		MainDataManager.getInstance().openActivity(context, intent, activityName);
	}
	
	public void openActivityWith( Context context , Intent intent , String packageName , String activityName ,String isLogin){
		MainDataManager.getInstance().openActivityWith(context, intent, packageName , activityName , isLogin);
	}
	 
}
