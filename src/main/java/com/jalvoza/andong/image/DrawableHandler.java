/*
 * Delivers a loaded drawable from the worker thread to the callback on the thread that created
 * this handler, taking the drawable from the message's obj.
 */
package com.jalvoza.andong.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class DrawableHandler extends Handler {

	final AsyncImageLoader loader;
	private final DrawableCallback callback;

	DrawableHandler(final AsyncImageLoader imageLoader,
			final DrawableCallback callback) {

		loader = imageLoader;
		this.callback = callback;
	}

	@Override
	public void handleMessage(final Message message) {
		callback.onDrawableLoaded((Drawable) message.obj);
	}

}
