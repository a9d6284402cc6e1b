/*
 * Returns a remote image at once when its drawable is still held, otherwise starts a worker thread
 * that loads it and posts it back through a Handler to a callback. The worker looks in the
 * in-memory bitmap cache, then the disk cache, then downloads over HTTP, storing a downloaded
 * bitmap in both caches and a disk hit in memory.
 */
package com.jalvoza.andong.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载远程图片，请使用ImageDisplayer，无需直接调用本类
 *
 */
@SuppressLint("HandlerLeak")
public class AsyncImageLoader {

	/**
	 * Written by LoadThread on its worker thread and read by load; soft references mean a key can
	 * remain after its drawable is cleared.
	 */
	Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * 设置图片到view中
	 * @param ctx  上下文
	 * @param imageUrl  图片地址，http路径
	 * @param dc  图片加载完成后的回调
	 * @param resourceType  保留字段，未使用
	 * @return 已缓存的图片，没有缓存时返回null并在后台加载
	 */
	public Drawable load(final Context ctx, final String imageUrl, DrawableCallback dc, final int resourceType) {
		if (cache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = cache.get(imageUrl);
			if (softReference.get() != null) {
				return softReference.get();
			}
		}
		// 查询不到本地缓存，在线下载图片
		final Handler handler = new DrawableHandler(this, dc);

		// The handler binds to the calling thread's Looper, so the callback runs on that thread.
		new LoadThread(this, ctx, imageUrl, handler).start();

		return null;
	}

	protected Drawable loadDrawable(final Context ctx, final String imageUrl) {

		Drawable drawable = null;

		try {
			Bitmap bitmap = fetchBitmap(ctx, imageUrl);
			drawable = new BitmapDrawable(bitmap);
		} catch (final Exception e) {

		}

		return drawable;
	}

	private Bitmap fetchBitmap(final Context ctx, final String imageUrl) {
		Bitmap bitmap = null;
		final ImageCache imageCache = new ImageCache(ctx);// 内存缓存（软引用和强引用）
		bitmap = imageCache.getBitmap(imageUrl);
		if (bitmap == null) {
			final DiskCache diskCache = new DiskCache(); // 文件缓存（SDCard本地）
			bitmap = diskCache.loadBitmap(imageUrl);
			if (bitmap == null) {
				// 从网络上在线下载图片
				bitmap = HttpBitmapDownloader.download(imageUrl);
				if (bitmap != null) {
					diskCache.saveBitmap(bitmap, imageUrl); // sd卡缓存
					imageCache.putBitmap(imageUrl, bitmap); // 内存缓存
				}
			} else {
				imageCache.putBitmap(imageUrl, bitmap);
			}
		}
		return bitmap;
	}


}
