package com.bellafen;

import java.util.ArrayList;

// 新闻列表接口的返回：errno 100 为成功，info.list 为新闻条目
public class NewsEntity {

	private int errno;
	private Info info;

	public int getErrno() {
		return errno;
	}

	public Info getInfo() {
		return info;
	}

	public static class Info {
		private ArrayList<NewsList> list;

		public ArrayList<NewsList> getList() {
			return list;
		}
	}
}
