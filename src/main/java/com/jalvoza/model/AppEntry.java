/*
 * Plain holder for one entry's title, subtitle, url and Drawable icon; each getter and setter
 * reads or writes the public field of the same name directly, with no checks or copying.
 */
package com.jalvoza.model;

import android.graphics.drawable.Drawable;

public class AppEntry {
	public String title;//功能主题
	public String subtitle;
	public String url;//打开消息的地址
	public Drawable icon;//图片
	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return this.title;
	}
	public String getUrl(){
		return this.url;
	}
	public void setUrl(String url){
		this.url = url;
	}
	public String getSubtitle(){
		return this.subtitle;
	}
	public void setSubtitle(String subtitle){
		this.subtitle = subtitle;
	}
	public Drawable getIcon(){
		return this.icon;
	}
	public void setIcon(Drawable icon){
		this.icon = icon;
	}
}
