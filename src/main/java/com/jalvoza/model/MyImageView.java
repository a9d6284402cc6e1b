/*
 * An ImageView whose background, when set through setBackgroundDrawable, is wrapped in a
 * PressedDrawable built with this view.
 */
package com.jalvoza.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressWarnings("deprecation")
public class MyImageView extends ImageView {
	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		// The wrapper receives this view and the given drawable, including a null one.
		super.setBackgroundDrawable(new PressedDrawable(this, background));
	}
}
