/*
 * Holds one product's fields as Strings and converts rate and price to tenths as ints.
 */
package com.jalvoza.model;

public class ProductInfo {
	/**
	 * 商品ID
	 */
	private String code;
	
	/**
	 * 商品名称
	 */
	private String name;	
	/**
	 * 分期利率
	 */
	private String rate;	
	/**
	 * 分期时期
	 */
	private String unit;
	/**
	 *  分期价格
	 */
	private String   price;
	/**
	 *  分期地址
	 */
	private String   address;
	/**
	 * 商品种类
	 */
	private String   category;
	/**
	 * 商品封面
	 */
	private String cover;
	
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		// name, rate, unit and price are trimmed on the way in, so null throws
		// NullPointerException here; code, address, category and cover are stored as given.
		this.name = name.trim();
	}
	public void setAddress(String address){
		this.address = address;
	}
	public  String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate.trim();
	}
	public  String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit.trim();
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price.trim();
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getRateInt(){		
		// Parses the trimmed rate and scales it by 10, truncating toward zero: "3.75" gives 37.5
		// and then 37. A null rate throws NullPointerException, and text that is not a number
		// throws NumberFormatException.
		double f = Double.parseDouble(this.rate);
		return (int)(f*10);
	}
	
	public int getPriceInt(){		
		// Same conversion for price: "199.5" gives 1995.
		double f = Double.parseDouble(this.price);
		return (int)(f*10);
	}
}
