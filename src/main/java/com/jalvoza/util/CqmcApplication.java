package com.jalvoza.util;

import android.app.Application;

/**
 * 应用全局数据：余额、积分、流量、礼品数、推送配置、位置、邮件未读数、加载提示等
 * 
 */
public class CqmcApplication extends Application {
	// 余额、积分、流量、套餐
	private String userBalance = "";
	private String userPoint = "";
	private String flowToday = "";
	private String userPlan = "";
	// 礼品盒数量
	private int giftNum = 0;
	// 邮件未读数
	private int mailCount = 0;
	// tab1 配置
	private String pushXml = "-";
	// 加载框提示语
	private String[] tags = new String[0];
	// 分享文案
	private String sessionKey = "";
	// 位置
	private double latitude;
	private double longitude;
	private String address = "";
	private String province = "";
	private String city = "";
	private boolean firstRun = true;

	@Override
	public void onCreate() {
		super.onCreate();
		// 每个进程只装一次（再装一次会把自己当成默认处理器，形成循环）
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
			CrashHandler.getInstance().init(this);
		// 配置版本未变时不再同步，tab1 配置取自上次同步的缓存
		pushXml = getSharedPreferences("INFO1_TAB1", MODE_PRIVATE).getString("xml", "-");
	}

	public String getUserBalance() {
		return userBalance;
	}

	public void setUserBalance(String userBalance) {
		this.userBalance = userBalance;
	}

	public String getUserPhone() {
		return userPoint;
	}

	public void setUserPoint(String userPoint) {
		this.userPoint = userPoint;
	}

	public String getFlowToday() {
		return flowToday;
	}

	public void setFlowToday(String flowToday) {
		this.flowToday = flowToday;
	}

	public void setUserPlan(String userPlan) {
		this.userPlan = userPlan;
	}

	public int getRetryCount() {
		return giftNum;
	}

	public void setRetryCount(int giftNum) {
		this.giftNum = giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public void updateGiftBadge(int giftNum) {
		this.giftNum = giftNum;
	}

	public int getPollInterval() {
		return mailCount;
	}

	public void setPollInterval(int mailCount) {
		this.mailCount = mailCount;
	}

	public String getPushXml() {
		return pushXml;
	}

	public void setPushToken(String pushXml) {
		this.pushXml = pushXml;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getChannelCode() {
		return address;
	}

	public void setChannelCode(String address) {
		this.address = address;
	}

	public void setCityName(String province) {
		this.province = province;
	}

	public void setAddress(String city) {
		this.city = city;
	}

	public boolean isFirstRun() {
		return firstRun;
	}

	public void setFirstRun(boolean firstRun) {
		this.firstRun = firstRun;
	}
}
