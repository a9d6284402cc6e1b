/*
 * Carries one network connection profile as plain strings: carrier name, APN, user name, password,
 * DNS, proxy, port, gateway, subnet mask and APN type. The setters store what they receive and the
 * getters return it unchanged.
 */
package com.jalvoza.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络连接参数配置信息包
 */
public class MGprsTc implements Parcelable {

	String carrier; // 运营商名字
	String apn; // APN参数信息
	String username; // 用户名
	/**
	 * Held as an ordinary String and returned as is by getPassword.
	 */
	String password; // 密码
	String dns; // DNS服务器信息
	String proxy; // 代理信息
	String port; // 代理端口信息
	String gateway; // 网关地址信息
	String mask; // 子网掩码信息
	String type; // APN类型

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDns() {
		return dns;
	}

	public void setDns(String dns) {
		this.dns = dns;
	}

	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returning 0 declares that the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
