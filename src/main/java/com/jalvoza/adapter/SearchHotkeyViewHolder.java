/*
 * Caches a search chip's text and panel views, kept as the chip view's tag by SearchHotkeyAdapter.
 */
package com.jalvoza.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SearchHotkeyViewHolder {
	TextView text ;
	LinearLayout panel;
	final SearchHotkeyAdapter owner;
	SearchHotkeyViewHolder(SearchHotkeyAdapter owner){
		this.owner=owner;
	}
}
