/*
 * Single callback with no arguments and no result, so implementers get no details about what
 * finished.
 */
package com.jalvoza.model;

public interface OnFinishListener {
	void onFinish();
}
