package com.jalvoza.util;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 上传文件添加进度
 * 
 */
public class ProgressHttpEntity extends MultipartEntity {
	private final ProgressListener listener;

	public ProgressHttpEntity(ProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		super
				.writeTo(new ProgressOutputStream(outstream, this.listener));

	}
}
