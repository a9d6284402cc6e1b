package com.jalvoza.db;

public class SplashImage {
	private int id;
	private byte[] image;

	public void setId(int id) {
		this.id = id;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}
	
}
