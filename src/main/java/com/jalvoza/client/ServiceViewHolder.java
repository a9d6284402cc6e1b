/*
 * Caches a service row's icon and name views for reuse.
 */
package com.jalvoza.client;

import android.widget.ImageView;
import android.widget.TextView;

// 服务列表项的 ViewHolder
class ServiceViewHolder {
	
	ImageView image;
	
	TextView name;
}
