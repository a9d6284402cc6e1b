/*
 * Converts byte progress into a percentage of the task's contentLength; for example, 512 of 2048
 * gives 25.
 */
package com.jalvoza.util;

class ProgressForwarder implements ProgressListener {

	final UploadTask owner;

	ProgressForwarder(UploadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(long progress) {
		owner.publishUploadProgress((int) ((progress / (float) owner.contentLength) * 100));
	}

}
