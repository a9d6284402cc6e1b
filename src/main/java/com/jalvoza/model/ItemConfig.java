/*
 * Bean for one configured list or grid entry: display texts, image url, target url, package name,
 * and two ints for sort order and view type. Both ints default to 0 until set. The fields are
 * package-private, so code in this package can read and write them directly as well as through the
 * accessors.
 */
package com.jalvoza.model;

public class ItemConfig {
	
	String title;
	String subtitle;
	String detail;
	String imageUrl;
	int    sortOrder;
	int    viewType;
	String url;
	String packageName;
	
	public int getViewType(){
		return this.viewType;
	}
	
	public void setViewType(int viewType){
		this.viewType = viewType;
	}
	
	public String getTitle(){
		return this.title;
	}
	
	public void setTitle(String title){
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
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
	
	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder){
		this.sortOrder = sortOrder ;
	}
}
