/*
 * Holds one t_cd_msg row as filled in by CacheDao.query. It has an integer id and string fields
 * for the notice, the display text, the target package and activity, the type, and the read and
 * delete flags. Values are stored exactly as read, with no conversion or checks, and any of the
 * strings can be null when its column is empty.
 */
package com.jalvoza.db;

public class CdMessage {
	private int id;
	private String noticeId;
	private String title;
	private String detail;
	private String time;
	private String icon;
	private String param;
	private String packageName;
	private String activityName;
	private String type;
	/**
	 * Raw is_delete column text; what the flag means is left to callers.
	 */
	private String isDelete;
	/**
	 * Raw is_read column text, returned by getRead.
	 */
	private String isRead;
	private String createTime;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getNoticeId() {
		return noticeId;
	}
	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getParam() {
		return param;
	}
	public void setParam(String param) {
		this.param = param;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setDelete(String isDelete) {
		this.isDelete = isDelete;
	}
	public String getRead() {
		return isRead;
	}
	public void setRead(String isRead) {
		this.isRead = isRead;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
