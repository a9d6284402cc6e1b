/*
 * Adapter that lists per-app traffic from string maps holding a "uid" and a "traffic" value. Each
 * row maps the uid to a package through TrafficManager and loads that package's label and icon
 * from the PackageManager. It then shows the traffic formatted by the TrafficManager singleton.
 * Views are cached in a LockViewHolder.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.gprs.TrafficManager;

import java.util.ArrayList;
import java.util.HashMap;

public class LockListAdapter extends ListAdapterBase {
	public LockListAdapter(Context context, ArrayList<Object> items){
		super(context, items) ;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PackageManager pm = context.getPackageManager();
		@SuppressWarnings("unchecked")
		final HashMap<String, String> entity = (HashMap<String, String>) items.get(position);

		LockViewHolder holder ;
		if (convertView == null) {  
            convertView = LayoutInflater.from(context)  
                    .inflate(R.layout.gprs_lock_list_item, null);
            holder = new LockViewHolder(this);
            
            holder.iconView = (ImageView) convertView.findViewById(R.id.my_list_item_icon);  
            holder.titleView = (TextView) convertView.findViewById(R.id.my_list_item_title);  
            holder.totalView = (TextView) convertView.findViewById(R.id.my_list_item_total);  
            
            convertView.setTag(holder) ;  
        }else {
        	holder = (LockViewHolder) convertView.getTag() ; 
        }
		
		// The "uid" value must be a decimal integer; a missing or non-numeric value throws
		// NumberFormatException before any view is set.
		String packageName = TrafficManager.getPackageName(pm, Integer.parseInt(entity.get("uid")));
		try {
			ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);   
			Drawable icon = pm.getApplicationIcon(info);
			CharSequence name = pm.getApplicationLabel(info) ;

			holder.titleView.setText(name);
			holder.iconView.setImageDrawable(icon);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();   
			holder.titleView.setText("");
			holder.iconView.setImageDrawable(null);
		}
		 
		// The raw traffic string is passed unchanged to formatTraffic.
		String traffic = entity.get("traffic") ;				
		holder.totalView.setText(TrafficManager.getInstance().formatTraffic(traffic)) ;

		return convertView;
	}
}
