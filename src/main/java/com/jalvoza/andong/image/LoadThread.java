/*
 * Worker thread that loads one URL through the loader's cache chain, stores a soft reference in
 * the loader's drawable map, then posts the drawable to the handler.
 */
package com.jalvoza.andong.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class LoadThread extends Thread {

	final AsyncImageLoader loader;
	private final Context context;
	private final String url;
	private final Handler handler;

	LoadThread(final AsyncImageLoader imageLoader, final Context context,
			final String imageUrl, final Handler handler) {
		loader = imageLoader;
		this.context = context;
		url = imageUrl;
		this.handler = handler;
	}

	@Override
	public void run() {
		final Drawable drawable = loader.loadDrawable(context, url);
		// On a null result nothing is cached or posted, so the callback is never called.
		if (drawable != null) {
			loader.cache.put(url, new SoftReference<Drawable>(drawable));

			final Message message = handler.obtainMessage(0, drawable);
			handler.sendMessage(message);
		}
	}

}
