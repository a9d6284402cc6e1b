/*
 * Holds a keyword chip's text and background panel, cached as the inflated view's tag by
 * HotkeyAdapter.
 */
package com.jalvoza.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class HotkeyViewHolder {
	TextView text ;
	LinearLayout panel;
	final HotkeyAdapter owner;
	HotkeyViewHolder(HotkeyAdapter owner){
		this.owner=owner;
	}
}
