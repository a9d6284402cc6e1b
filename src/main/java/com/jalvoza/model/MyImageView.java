package com.jalvoza.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressWarnings("deprecation")
public class MyImageView extends ImageView {
	public MyImageView(Context paramContext) {
		super(paramContext);
	}

	public MyImageView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public MyImageView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	/**
	 * Whatever is passed, null included, reaches the view only wrapped in a new PressedDrawable
	 * tied to this view.
	 */
	@Override
	public void setBackgroundDrawable(Drawable paramDrawable) {
		PressedDrawable localPressedDrawable = new PressedDrawable(this, paramDrawable);
		super.setBackgroundDrawable(localPressedDrawable);
	}
}
