/*
 * A serializable holder for one outgoing message record: its id, phone, content, timestamps,
 * status flags, send count and delete flag. The setters are independent, so sent, delivered,
 * failed and the status text are not kept in line with each other. Callers must update them
 * together.
 */
package com.jalvoza.model;

import java.io.Serializable;

public class SendRecord implements Serializable {
	private String recordId;
	private String phone;
	private String content;
	/**
	 * All times are plain strings; this class enforces no format.
	 */
	private String createTime;
	private String sendTime;
	private String receiptTime;
	private String deliveryTime;
	private String errorMessage;
	/**
	 * remark defaults to an empty string rather than null.
	 */
	private String remark = "";
	private String extraInfo = "";
	/**
	 * A new record starts with all three flags false, a preset status text and a send count of 0.
	 */
	private boolean sent = false;
	private boolean delivered = false;
	private boolean failed = false;
	private String statusText = "待发送";
	private int sendCount;
	/**
	 * The delete flag is a string code that defaults to "N"; any other values come from callers.
	 */
	private String deleteFlag = "N";
	
	
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public boolean isSent() {
		return sent;
	}
	public void setSent(boolean sent) {
		this.sent = sent;
	}
	public boolean isDelivered() {
		return delivered;
	}
	public void setDelivered(boolean delivered) {
		this.delivered = delivered;
	}
	public boolean isFailed() {
		return failed;
	}
	public void setFailed(boolean failed) {
		this.failed = failed;
	}
	public String getStatusText() {
		return statusText;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public int getSendCount() {
		return sendCount;
	}
	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getReceiptTime() {
		return receiptTime;
	}
	public void setReceiptTime(String receiptTime) {
		this.receiptTime = receiptTime;
	}
	public String getDeliveryTime() {
		return deliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getDeleteFlag() {
		return deleteFlag;
	}
	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
