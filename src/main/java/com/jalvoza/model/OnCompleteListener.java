/*
 * Single callback with no arguments and no result, so anything the implementer needs must reach it
 * by other means.
 */
package com.jalvoza.model;

public interface OnCompleteListener {
	void onComplete();
}
