/*
 * Subclasses inherit these helpers so they can show or hide child views, convert dp to pixels,
 * read tag values, load images and open activities without holding their own references to WebApi,
 * ImageDisplayer or MainDataManager. The class keeps no fields, so every instance behaves the
 * same. Only dpToPx, getConfigList and getConfigValue are static; the rest need an instance.
 */
package com.jalvoza.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.andong.image.ImageDisplayer;
import com.jalvoza.net2.WebApi;

import java.util.List;

/**
 * Shared view and navigation helpers, most of them passing straight to WebApi,
 * ImageDisplayer or MainDataManager.
 */
public class BaseHelper {

	/**
	 * GONE takes the child out of layout, so its siblings move into the space; id must name a view
	 * under view, or findViewById gives null and setVisibility throws.
	 */
	protected void hideView(View view, int id) {
		view.findViewById(id).setVisibility(View.GONE);
	}

	protected void showView(View view, int id) {
		view.findViewById(id).setVisibility(View.VISIBLE);
	}
 
	/**
	 * Returns WebApi.isLoggedIn for the context and nothing else.
	 */
	protected boolean isConnected(Context context){
		return WebApi.isLoggedIn(context);		 
	}
	
	protected static int dpToPx(Context context, final float dp) {
		return WebApi.dpToPx(context, dp);
	}
	
	/**
	 * Static, so parsing code can use it without an instance; every match of patternStr in value
	 * comes back as a list, where getConfigValue yields a single value.
	 */
	public static List<String> getConfigList(String patternStr, String value) {
		return WebApi.extractAllTags(patternStr, value);
	}

	/**
	 * Reads the value for patternStr out of value through WebApi.extractTag.
	 */
	public static String getConfigValue(String patternStr, String value) {
		return WebApi.extractTag(patternStr, value);
	}
	
	/**
	 * Unlike BaseListAdapter.loadImage, which calls setImage, this sets the downloaded picture as
	 * the view's background.
	 */
	protected void loadImage(Context context , String imageUrl ,ImageView imageView){		
		ImageDisplayer.getInstance().setBackground(context, imageUrl, imageView);		
	}
	
	/**
	 * Returns WebApi.getTelno for the context.
	 */
	public String getChannel(Context context){
		return WebApi.getTelno(context); 
	}
	
	public void openActivity( Context context , Intent intent , String activityName ){
		MainDataManager.getInstance().openActivity(context, intent, activityName);
	}
	
	/**
	 * isLogin is passed on as a String here, while openActivityWithFlag below takes a boolean for
	 * the same position.
	 */
	public void openActivityWith( Context context , Intent intent , String packageName , String activityName , String isLogin ){
		MainDataManager.getInstance().openActivityWith(context, intent, packageName , activityName , isLogin);	
	}
	
	protected void openActivityWithFlag( Context context , Intent intent , String packageName , String activityName ,boolean isLogin){
		MainDataManager.getInstance().openActivityWithFlag(context, intent, packageName, activityName, isLogin);
	}
}
