/*
 * Caches the text views and chart container of one GprsDetailAdapter row; the container's contents
 * are replaced on each bind.
 */
package com.jalvoza.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class GprsDetailViewHolder {
	TextView nameView, totalView, usedView, overView, useTypeView, effectView ;
	LinearLayout chartPanel ;
	
	final GprsDetailAdapter owner;
	GprsDetailViewHolder(GprsDetailAdapter owner){
		this.owner = owner ;
	}
	
}
