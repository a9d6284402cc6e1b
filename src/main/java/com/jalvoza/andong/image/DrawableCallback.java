/*
 * Receives a drawable after a background image load succeeds.
 */
package com.jalvoza.andong.image;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);
}
