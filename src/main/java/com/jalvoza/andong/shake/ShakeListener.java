/*
 * Callback that ShakeDetector invokes once for each detected shake.
 */
package com.jalvoza.andong.shake;

public interface ShakeListener {
	void onShake();
}
