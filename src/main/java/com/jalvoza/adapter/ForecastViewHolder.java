/*
 * Caches the icon, title, forecast and unit views of one ForecastAdapter row.
 */
package com.jalvoza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ForecastViewHolder {
	TextView titleView, forecastView, unitView;
	ImageView iconView;
	final ForecastAdapter owner;
	
	ForecastViewHolder(ForecastAdapter owner){
		this.owner = owner ;
	}	
}
