/*
 * Drawable wrapper that darkens its single layer while the state set includes pressed and clears
 * the tint otherwise. It reports itself as stateful so the framework sends it state changes.
 */
package com.jalvoza.model;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class PressedDrawable extends LayerDrawable {
	/**
	 * The multiplier 0xa0 keeps 160/255 of each colour channel, about 63 percent, and adds
	 * nothing, so pressed pixels come out darker.
	 */
	protected ColorFilter pressedFilter = new LightingColorFilter( 0xffa0a0a0,0);
	
	final MyImageView owner;
	
	public PressedDrawable(MyImageView owner ,Drawable drawable) {
		super(new Drawable[] { drawable });
		this.owner = owner;
	}

	@Override
	protected boolean onStateChange(int[] states) {
		boolean pressed = false;

		for (int state : states) {
			if (state == android.R.attr.state_pressed) {
				pressed = true;
			}
		}

		// mutate() gives this drawable its own state, so the colour filter does not spread to
		// other drawables loaded from the same resource.
		mutate();

		if (pressed) {
			setColorFilter(pressedFilter);
		} else {
			setColorFilter(null);
		}

		invalidateSelf();
		return super.onStateChange(states);
	}

	@Override
	public boolean isStateful() {
		// Returning true is what makes the framework call onStateChange when the view is pressed
		// or released.
		return true;
	}

}
