/*
 * Serializable bean describing one item and what opening it needs: texts, image and url, plus item
 * id, activity name, package name and a login flag kept as a String. Because it is Serializable it
 * can be carried in Intent extras. No serialVersionUID is declared, so Java computes one from the
 * class shape, and adding or removing a field changes that value.
 */
package com.jalvoza.model;

import java.io.Serializable;

public  class ItemInfo implements Serializable{
	
	private String title;
	private String detail;
	private String imageUrl;
	private String itemId;
	private String activityName;
	private String packageName;
	private String loginFlag;
	private String url;

	public String getLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(String loginFlag) {
		this.loginFlag = loginFlag;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String id) {
		this.itemId = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}	
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public void setPackageName(String packageName){
		this.packageName = packageName ;
	}
	
	public String getActivityName(){
		return this.activityName;
	}
	
	public void setActivityName(String activityName) {
		this.activityName = activityName ;
	}
}
