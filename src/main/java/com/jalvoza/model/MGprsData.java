/*
 * Holds one traffic sample as strings: up and down speed, up and down totals, a timestamp and a
 * remark. The four traffic getters return the stored text with a trailing ".0" cut off, while the
 * tenths methods parse the raw speed strings into integers.
 */
package com.jalvoza.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MGprsData implements Parcelable{

	String speedUp; 	// 上行网速
	String totalUp; 	// 上行总流量
	String	speedDown; 	// 下行网速
	String	totalDown; 	// 下行总流量
	String time; 		// 时间戳
	String	remark; 	// 备注
	
	public String getSpeedUp() {
		return stripTrailingZero(speedUp);
	}
	public void setSpeedUp(String speedUp) {
		this.speedUp = speedUp;
	}
	public String getTotalUp() {
		return stripTrailingZero(totalUp);
	}
	public void setTotalUp(String totalUp) {
		this.totalUp = totalUp;
	}
	public String getSpeedDown() {
		return stripTrailingZero(speedDown);
	}

	public void setSpeedDown(String speedDown) {
		this.speedDown = speedDown;
	}
	public String getTotalDown() {
		return stripTrailingZero(totalDown);
	}
	public void setTotalDown(String totalDown) {
		this.totalDown = totalDown;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * 上行网速, 10倍数值
	 */
	public int getSpeedUpTenths() {
		// Scales by ten and truncates toward zero, so "12.34" gives 123; null or non-numeric text
		// throws.
		return (int)(Double.parseDouble(speedUp) * 10);
	}
	/**
	 * 下行网速, 10倍数值
	 */
	public int getSpeedDownTenths() {
		return (int)(Double.parseDouble(speedDown) * 10);
	}
	
	/**
	 * 删除末尾的".0"，6.0=>6
	 */
	public String stripTrailingZero(String str) {
		
		// Only an exact ".0" suffix is cut: "6.0" gives "6", while "6.05" and "6.00" stay as they
		// are, and strings shorter than two characters pass through; null throws.
		int index = str.length();
		if (index >= 2) {
			String temp = str.substring(index - 2, index);
			if (temp.equals(".0")) {
				str = str.substring(0, index - 2);
			}
		}
		
		return str;
	}

	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

}
