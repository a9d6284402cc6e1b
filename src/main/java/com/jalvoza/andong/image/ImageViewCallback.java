/*
 * Sets a loaded drawable as the view's background; ImageDisplayer passes it from both
 * setBackground and setImage.
 */
package com.jalvoza.andong.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewCallback implements DrawableCallback {

	private ImageView imageView;

	public ImageViewCallback(final ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onDrawableLoaded(final Drawable drawable) {
		imageView.setBackgroundDrawable(drawable);
	}
}
