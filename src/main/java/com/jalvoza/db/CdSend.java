/*
 * Holds one t_cd_send row from CacheDao: its id, a short type string and the data blob as a byte
 * array.
 */
package com.jalvoza.db;

public class CdSend {
	private int id;
	private String type;
	private byte[] data;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
