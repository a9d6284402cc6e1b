/*
 * Byte-bounded LRU of bitmaps that passes every removed bitmap on to the static soft cache in
 * ImageCache.
 */
package com.jalvoza.andong.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class MemoryLruCache extends LruCache<String, Bitmap> {
    final ImageCache owner;
    MemoryLruCache(ImageCache cache, int maxSize) {
        super(maxSize);
        owner = cache;
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        addToSoftCache(evicted, key, oldValue, newValue);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // Bytes per bitmap: a 100x100 RGB_565 bitmap has 200 row bytes, so it counts 200*100 =
        // 20,000 toward the limit.
        return (bitmap != null) ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
    }

    protected void addToSoftCache(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        if (oldValue != null) {
            // Runs for evictions, explicit removes and replaced values alike, since the evicted
            // flag is not checked.
            ImageCache.softCache.put(key, new SoftReference<Bitmap>(oldValue));
        }
    }
}
