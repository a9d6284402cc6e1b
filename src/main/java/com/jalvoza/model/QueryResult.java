/*
 * A holder for one query's outcome: a result code, a list of row maps, an optional extra list and
 * a message. In QuerySmartsalesView, 400 marks success and 104 marks failure.
 */
package com.jalvoza.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询结果封装实体类
 */
public class QueryResult {

	/**
	 * -1 means no code has been set yet.
	 */
	private int resultCode = -1;
	private ArrayList<HashMap<String, Object>> items = null;
	private ArrayList<HashMap<String, Object>> extraItems = null;
	private String message = null;
	
	public ArrayList<HashMap<String, Object>> getItems() {
		return items;
	}
	public void setItems(ArrayList<HashMap<String, Object>> items) {
		this.items = new ArrayList<HashMap<String, Object>>();
		this.items = items;
	}
	public ArrayList<HashMap<String, Object>> getExtraItems() {
		return extraItems;
	}
	public void setExtraItems(ArrayList<HashMap<String, Object>> extraItems) {
		this.extraItems = new ArrayList<HashMap<String, Object>>();
		this.extraItems = extraItems;
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
}
