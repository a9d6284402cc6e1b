/*
 * Two-level in-memory bitmap cache keyed by URL: a strong LRU bounded by bytes and a small
 * soft-reference map that receives bitmaps removed from it. Lookups try the LRU first, then the
 * soft map, and move a soft hit back into the LRU.
 */
package com.jalvoza.andong.image;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class ImageCache {
    //软引用SoftReference
    static LinkedHashMap<String, SoftReference<Bitmap>> softCache;
    //强引用LRU缓存
    private static LruCache<String, Bitmap> memoryCache;

    @SuppressLint("NewApi")
    public ImageCache(Context context) {
        final int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // A quarter of the app's memory class, in bytes: a memory class of 64 gives 1024*1024*64/4
        // = 16,777,216 bytes.
        final int cacheSize = 1024 * 1024 * memClass / 4;
        // Both caches are static and reassigned here, so each new instance starts both of them
        // empty.
        memoryCache = new MemoryLruCache(this, cacheSize);
        softCache = new SoftCacheMap(this, 15, 0.75f, true);
    }


    public Bitmap getBitmap(final String url) {
        Bitmap bitmap = null;
        synchronized (memoryCache) {
            bitmap = memoryCache.get(url);
            if (bitmap != null) {
                // Remove then re-put refreshes recency; the remove also fires entryRemoved, which
                // copies the bitmap into the soft map.
                memoryCache.remove(url);
                memoryCache.put(url, bitmap);
                return bitmap;
            }
        }

        synchronized (softCache) {
            final SoftReference<Bitmap> bitmapReference = softCache.get(url);
            if (bitmapReference != null) {
                bitmap = bitmapReference.get();
                if (bitmap != null) {
                    memoryCache.put(url, bitmap);
                    softCache.remove(url);
                    return bitmap;
                } else {
                    softCache.remove(url);
                }
            }
        }

        return null;
    }

    public void putBitmap(final String url, final Bitmap bitmap) {
        if (bitmap != null) synchronized (memoryCache) {
            memoryCache.put(url, bitmap);
        }
    }

}
