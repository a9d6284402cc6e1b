package com.jalvoza.util;

import java.io.OutputStream;

/**
 * 上传文件添加进度
 * 
 */
public class ProgressHttpEntity extends org.a.a.a.a.h {
	private final ProgressListener listener;

	public ProgressHttpEntity(ProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) {
		super
				.writeTo(new ProgressOutputStream(outstream, this.listener));

	}
}
