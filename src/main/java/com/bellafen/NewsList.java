package com.bellafen;

// 新闻条目：type 决定版式（"2".."6"），imgurl1..4 为配图
public class NewsList {

	private String title;
	private String type;
	private String imgurl1;
	private String imgurl2;
	private String imgurl3;
	private String imgurl4;

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getImgurl1() {
		return imgurl1;
	}

	public String getImgurl2() {
		return imgurl2;
	}

	public String getImgurl3() {
		return imgurl3;
	}

	public String getImgurl4() {
		return imgurl4;
	}
}
