/*
 * Access-ordered map that drops its least recently accessed entry once a put pushes the size past
 * 15, so the 16th distinct key evicts the oldest and at most 15 soft references remain.
 */
package com.jalvoza.andong.image;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class SoftCacheMap extends LinkedHashMap<String, SoftReference<Bitmap>> {
    final ImageCache owner;
    private static final int SOFT_CACHE_CAPACITY = 15;

    SoftCacheMap(ImageCache cache, int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        owner = cache;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
        if (size() > SOFT_CACHE_CAPACITY) {
            return true;
        }
        return false;
    }
}
