/*
 * Callbacks for upload start, percent progress, and success or error results.
 */
package com.jalvoza.util;

public interface UploadListener {

	void onStart();

	void onProgress(Integer value);

	void onSuccess(String value);

	void onError(String value);

}
